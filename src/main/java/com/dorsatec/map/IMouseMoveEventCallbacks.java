package com.dorsatec.map;

/**
 * Receives pointer movement as a screen pixel position plus map coordinates.
 */
public interface IMouseMoveEventCallbacks {
    void callback(int screenX, int screenY, double mapX, double mapY);
}
