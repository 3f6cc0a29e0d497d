package com.dorsatec.map;

/**
 * Package-private listener taking a screen pixel position plus map coordinates.
 */
interface IDbClickEventCallbacks {
    void callback(int screenX, int screenY, double mapX, double mapY);
}
