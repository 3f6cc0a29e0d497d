package com.dorsatec.gdm;

public class ToolBase extends CommandBase {

    /**
     * Id and name default to the runtime subclass's simple name.
     */
    public ToolBase() {
        super();
    }

    /**
     * The id becomes the commandId used as the CommandManager key.
     */
    public ToolBase(String id, String name) {
        super(id, name);
    }

    /**
     * 通知onCreate事件
     *
     * @param hook 钩子对象
     */
    @Override
    public void onCreate(Container hook) {
    }

    /**
     * 通知onFingerPress事件
     *
     * @param xSc  当前触摸位置在屏幕上的x坐标
     * @param ySc  当前触摸位置在屏幕上的y坐标
     * @param xMap 当前触摸位置在地图上的x坐标
     * @param yMap 当前触摸位置在地图上的y坐标
     */
    public void onFingerPress(int xSc, int ySc, double xMap, double yMap) {
    }

    /**
     * 通知onFingerUp事件
     *
     * @param xSc  当前触摸位置在屏幕上的x坐标
     * @param ySc  当前触摸位置在屏幕上的y坐标
     * @param xMap 当前触摸位置在地图上的x坐标
     * @param yMap 当前触摸位置在地图上的y坐标
     */
    public void onFingerUp(int xSc, int ySc, double xMap, double yMap) {
    }

    /**
     * 通知onFingerMove事件
     *
     * @param xSc  当前触摸位置在屏幕上的x坐标
     * @param ySc  当前触摸位置在屏幕上的y坐标
     * @param xMap 当前触摸位置在地图上的x坐标
     * @param yMap 当前触摸位置在地图上的y坐标
     */
    public void onFingerMove(int xSc, int ySc, double xMap, double yMap) {
    }

    /**
     * 通知onFingerClick事件
     *
     * @param xSc  当前触摸位置在屏幕上的x坐标
     * @param ySc  当前触摸位置在屏幕上的y坐标
     * @param xMap 当前触摸位置在地图上的x坐标
     * @param yMap 当前触摸位置在地图上的y坐标
     */
    public void onFingerClick(int xSc, int ySc, double xMap, double yMap) {
    }

    /**
     * 通知onFingerDblclick事件
     *
     * @param xSc  当前触摸位置在屏幕上的x坐标
     * @param ySc  当前触摸位置在屏幕上的y坐标
     * @param xMap 当前触摸位置在地图上的x坐标
     * @param yMap 当前触摸位置在地图上的y坐标
     */
    public void onFingerDblclick(int xSc, int ySc, double xMap, double yMap) {
    }

    /**
     * 普通Tools
     * 通知deactivate事件
     */
    public void deactivate() {
    }

}
