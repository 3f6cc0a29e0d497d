/*
 * Command base type; both constructors only delegate to CommandBase and add no state.
 */
package com.dorsatec.interact;

import com.dorsatec.gdm.CommandBase;

/**
 * 命令基类，所有 Command 类型都应从此派生以增加新命令。
 */
public class Command extends CommandBase {

    public Command() {
        super();
    }

    public Command(String id, String type) {
        super(id, type);
    }

}
