package com.dorsatec.map;

/**
 * Receives the new extent as minimum and maximum x and y.
 */
public interface IExtentChangedEventCallbacks {
    void callback(double minX, double minY, double maxX, double maxY);
}
