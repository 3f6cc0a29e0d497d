package com.dorsatec.map;

/**
 * Receives a drag as minimum and maximum x and y values.
 */
public interface IDragEventCallbacks {
    void callback(double minX, double minY, double maxX, double maxY);
}
