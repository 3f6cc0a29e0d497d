/*
 * Base for tools; both constructors only delegate to ToolBase without extra state.
 */
package com.dorsatec.interact;

import com.dorsatec.gdm.ToolBase;

/**
 * 工具基类，所有 Tool 类型都应从此派生以增加新工具。
 */
public class Tool extends ToolBase {

    public Tool() {
        super();
    }

    public Tool(String id, String type) {
        super(id, type);
    }

}
