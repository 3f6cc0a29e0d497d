package com.dorsatec.layer.source;

/**
 * WFS 要素服务数据源
 */
public class WFSSource extends Source {
}
