/*
 * Stand-in for androidkun's XTabLayout (com.androidkun.xtablayout, not served by any registry): the app only binds it
 * to a ViewPager, which Material's TabLayout does; this hands on to it.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
