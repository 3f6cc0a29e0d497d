/*
 * Dispatches the commands held by a CommandManager and registers itself on the bridge with that
 * manager's id. A new CommandManager is created when none is passed in.
 */
package com.dorsatec.gdm;

import com.dorsatec.core.EGISObject;

import java.util.HashMap;

public class CommandNotify extends EGISObject {
//region 私有接口

    /**
     * 命令管理器
     */
    private CommandManager manager;

    public CommandNotify(CommandManager commandManager) {
        if (commandManager != null) {
            this.manager = commandManager;
        } else {
            this.manager = new CommandManager();
        }
        dWebView.callHandler("create_CommandNotify", new Object[]{getId(), this.manager.getId()});
    }
//endregion

//region 公有方法

    /**
     * 启动命令，提示命令的启用状态和选中状态发生变化
     *
     * @param commandId 命令键值
     * @param param     其他参数
     */
    public void activeCommand(String commandId, Object param) {
        CommandBase cmd = (CommandBase) manager.getCommand(commandId);
        // An unknown command id does nothing and sends no bridge call.
        if (cmd != null) {
            // The bridge call made inside onClick runs before the activeCommand notification.
            cmd.onClick(param);
            dWebView.callHandler("CommandNotify_activeCommand", new Object[]{getId(), commandId});
        }
    }

    /**
     * 通知命令框代表所有命令状态刷新
     */
    public void inform() {
        HashMap<String, CommandBase> cmds = manager.getCommands();
        // Visits commands in HashMap order, which has no defined sequence; in CommandBase both of
        // these hooks are empty.
        for (CommandBase c : cmds.values()) {
            c.isChecked();
            c.isEnabled();
        }
    }
//endregion
}
