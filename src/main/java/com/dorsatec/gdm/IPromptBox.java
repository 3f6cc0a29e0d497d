package com.dorsatec.gdm;

/**
 * 提示框类
 */
public interface IPromptBox {

    /**
     * 显示错误消息框
     *
     * @param message 消息提示
     * @param title   标题
     * @param type    提示类型 1-消息框，2-气泡提示
     */
    void error(String message, String title, int type);

    /**
     * 显示通知消息框
     *
     * @param message 消息提示
     * @param title   标题
     * @param type    提示类型 1-消息框，2-气泡提示
     */
    void notify(String message, String title, int type);
}
