/*
 * Creating one asks the page, through the constructor handler, to build the matching tooltip
 * object from this object's id and the map's id.
 */
package com.dorsatec.widget;

import com.dorsatec.core.EGISObject;
import com.dorsatec.map.Map;

/**
 * 地图提示框组件，页面中对应对象由 create_TooltipWare(id, mapId) 创建
 */
public class TooltipWare extends EGISObject {
    public TooltipWare(Map map) {
        dWebView.callHandler(getConstructorHandlerName(), new Object[]{getId(), map.getId()});
    }
}
