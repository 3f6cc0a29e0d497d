/*
 * Keeps a map of commands keyed by command id and mirrors each add and remove to the dWebView
 * bridge, identifying itself by getId(). The constructor fills the static classNames list through
 * init, creates the map, and then registers the manager on the bridge, so the map exists before
 * any add.
 */
package com.dorsatec.gdm;

import com.dorsatec.core.EGISObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wendu.dsbridge.OnReturnValue;

public class CommandManager extends EGISObject {

    /**
     * 存储c#对应class名；用来动态调用底层的方法
     * 按添加顺序
     */
    static List<String> classNames = new ArrayList<String>() {{

    }};

    /**
     * 命令列表
     */
    private HashMap<String, CommandBase> commands;//tools+commands

    /**
     * 添加关联的底层命令类型
     */
    void init() {
        // classNames is static and shared by every manager, and each construction appends these
        // three names again.
        classNames.add("SelectElementTool");
        classNames.add("DrawTool");
        classNames.add("PlotTool");
    }

    /**
     * 构造函数
     */
    public CommandManager() {
        init();
        commands = new HashMap<>();
        dWebView.callHandler("create_CommandManager", new Object[]{getId()});
    }

    /**
     * 添加一个命令
     *
     * @param cmd 命令
     */
    public void add(CommandBase cmd) {
        // Commands without an object id are skipped, and no bridge call is made.
        if (cmd == null || cmd.getId() == null) {
            return;
        }
        // An existing entry with the same command id is replaced. The bridge receives cmd.getId(),
        // the object id, not the map key.
        commands.put(cmd.getCommandId(), cmd);
        dWebView.callHandler("CommandManager_add", new Object[]{getId(), cmd.getId()});
    }

    /**
     * 获得命令数量
     *
     * @return 命令数量
     */
    public int getCount() {
        return commands.size();
    }

    public Object getCommand(String commandId) {
        // Returns null for an unknown command id. The return type is Object, so callers cast the
        // result.
        return commands.get(commandId);
    }

    /**
     * 获取命令
     *
     * @return 命令
     */
    public HashMap<String, CommandBase> getCommands() {

        // Returns the live map, so changes made through it bypass the bridge notifications that
        // add and remove send.
        return commands;
    }


    /**
     * 移除命令
     *
     * @param commandId 命令编号
     */
    public void remove(String commandId) {
        // The command is looked up before removal so that its object id is still available. An
        // unknown id removes nothing and sends nothing.
        CommandBase cmd = (CommandBase) commands.get(commandId);
        commands.remove(commandId);
        if (cmd != null) {
            dWebView.callHandler("CommandManager_remove", new Object[]{getId(), cmd.getId()}, new OnReturnValue<Object>() {
                @Override
                public void onValue(Object retValue) {
                }
            });
        }
    }

    /**
     * 动态生成smartTool工具直接调用
     * 通知onCreate事件
     *
     * @param hook 钩子对象
     */
    public void onCreate(Container hook) {
        dWebView.callHandler("CommandManager_onCreate", new Object[]{getId(), hook.getId()}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
            }
        });
    }
}
