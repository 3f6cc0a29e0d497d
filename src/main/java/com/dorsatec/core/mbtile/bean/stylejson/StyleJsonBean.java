/*
 * Holds the sources map of an offline style.json, keyed by source name.
 */
package com.dorsatec.core.mbtile.bean.stylejson;

import java.util.Map;

/**
 * 离线样式文件 style.json
 */
public class StyleJsonBean {
    private Map<String, SourceItem> sources;

    public Map<String, SourceItem> getSources() {
        return sources;
    }
}
