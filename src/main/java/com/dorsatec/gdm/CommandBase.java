/*
 * Base command that carries a command id and a name, plus hooks that subclasses override. onClick
 * forwards the click to the inherited dWebView bridge, under a handler name built from the runtime
 * class.
 */
package com.dorsatec.gdm;

import com.dorsatec.core.EGISObject;

public class CommandBase extends EGISObject {
    /**
     * 命令编号
     */
    private String commandId;

    /**
     * 命令名称
     */
    private String name;

    public CommandBase() {
        // getSimpleName reads the runtime subclass, so a DrawTool created with this constructor
        // gets "DrawTool" as both its id and its name.
        String className = this.getClass().getSimpleName();
        setName(className);
        setCommandId(className);
    }

    public CommandBase(String commandId, String name) {
        setCommandId(commandId);
        setName(name);
    }

    /**
     * 获取命令编号
     *
     * @return 命令编号
     */
    public String getCommandId() {
        return commandId;
    }

    /**
     * 设置命令编号
     *
     * @param commandId 命令编号
     */
    private void setCommandId(String commandId) {
        // The setter is private, so the command id is fixed once construction ends; CommandManager
        // keys its map by this id.
        this.commandId = commandId;
    }

    /**
     * 获取命令名称
     *
     * @return 命令名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置命令名称
     *
     * @param name 命令名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 通知onCreate事件
     *
     * @param hook 钩子对象
     */
    public void onCreate(Container hook) {
    }

    /**
     * 通知onClick事件
     *
     * @param param 其他参数
     */
    public void onClick(Object param) {
        try {
            String classFullName = this.getClass().getSimpleName();
            // For a DrawTool the key is "DrawTool_onClick". The arguments carry getId(), the
            // object id, not the command id.
            String funcKey = classFullName + "_onClick";
            dWebView.callHandler(funcKey, new Object[]{getId(), param});
        } catch (Exception ex) {
            // Exceptions from the bridge call are printed and not rethrown to the caller.
            ex.printStackTrace();
        }
    }

    /**
     * enabled事件
     */
    public void isEnabled() {
    }

    /**
     * checked事件
     */
    public void isChecked() {
    }
}
