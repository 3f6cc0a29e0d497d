/*
 * Holds a mutable integer x/y pair set at construction.
 */
package com.dorsatec.geom.util;

final class Vectex {
    int x;
    int y;
    public Vectex(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
