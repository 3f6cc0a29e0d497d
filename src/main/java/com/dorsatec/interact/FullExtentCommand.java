/*
 * On construction, passes its id and command id to the handler named by getConstructorHandlerName
 * through dWebView.callHandler.
 */
package com.dorsatec.interact;

/**
 * 全图命令，显示当前数据全景图
 */
public class FullExtentCommand extends Command {

    public FullExtentCommand(String id, String type) {
        super(id, type);

        String handlerName = this.getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[]{this.getId(), this.getCommandId()});
    }

}
