/*
 * Single-method callback that receives a selected element as an untyped Object.
 */
package com.dorsatec.layer;

public interface SelectElementCallBack {
    void callBack(Object element);
}
