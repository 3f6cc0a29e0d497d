/*
 * Serves a fixed list of fragments to a pager, page n being entry n.
 */
package com.unicom.lygemergency.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面切换的 Fragment 适配器：按顺序给出传入的页面
 */
public class Adapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public Adapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page reaches RESUMED; pages kept beside it stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager keeps created fragments by position, so this is asked only for a page it has
        // not yet made.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
