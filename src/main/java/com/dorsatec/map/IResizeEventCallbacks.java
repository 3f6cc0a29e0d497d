package com.dorsatec.map;

/**
 * Single-method callback receiving an integer width and height pair.
 */
public interface IResizeEventCallbacks {
    void callback(int width, int height);
}
