package com.dorsatec.gdm;

import androidx.arch.core.util.Function;

/**
 * Defines how views are activated and displayed, with a callback for activation.
 */
public interface IShowView {
    /**
     * 激活视图
     *
     * @param view     视图对象
     * @param callback 回调函数
     */
    void activeView(Object view, Function callback);

    /**
     * 显示视图
     *
     * @param view 视图对象
     */
    void displayView(Object view);
}
