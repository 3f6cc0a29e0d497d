package com.dorsatec.map;

/**
 * Receives a click as a screen pixel position plus map coordinates.
 */
public interface IClickEventCallbacks {
  void callback(int screenX, int screenY, double mapX, double mapY);
}
