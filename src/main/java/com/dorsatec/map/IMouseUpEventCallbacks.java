package com.dorsatec.map;

/**
 * Receives a release as a screen pixel position plus map coordinates.
 */
public interface IMouseUpEventCallbacks {
    void callback(int screenX, int screenY, double mapX, double mapY);
}
