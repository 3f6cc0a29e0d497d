/*
 * No-argument command whose construction passes its id and command id to dWebView.callHandler.
 */
package com.dorsatec.interact;

/**
 * 缩小命令，地图缩小一步
 */
public class ZoomOutCommand extends Command {

    public ZoomOutCommand() {
        super();

        String handlerName = this.getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{this.getId(), this.getCommandId()});
    }

}
