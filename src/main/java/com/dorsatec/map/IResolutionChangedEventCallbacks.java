package com.dorsatec.map;

/**
 * Single-method callback receiving a center x and y plus an integer.
 */
public interface IResolutionChangedEventCallbacks {
    void callback(double centerX, double centerY, int num);
}
