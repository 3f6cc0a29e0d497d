/*
 * A tool whose construction only passes its id and command id to dWebView.callHandler.
 */
package com.dorsatec.interact;

/**
 * 空工具，不执行任何操作
 */
public class NoopTool extends Tool {

    public NoopTool(String id, String type) {
        super(id, type);

        String handlerName = this.getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{this.getId(), this.getCommandId()});
    }

}
