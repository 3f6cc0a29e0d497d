/*
 * No-argument command that on construction passes its id and command id to dWebView.callHandler.
 */
package com.dorsatec.interact;

/**
 * 放大命令，地图放大一步
 */
public class ZoomInCommand extends Command {

    public ZoomInCommand() {
        super();

        String handlerName = this.getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{this.getId(), this.getCommandId()});
    }

}
