package com.dorsatec.gdm;

/**
 * 进度条类
 */
public interface IProgress {

    /**
     * 关闭进度条
     */
    void close();

    /**
     * 显示进度状态
     */
    void status();

    /**
     * 显示进度条
     */
    void show();
}
