/*
 * Feeds a ViewPager with one page per TypeEntity. Each page's fragment is built from the entry's
 * type, and the entry's title labels its tab. The list's size fixes the page count.
 */
package com.unicom.lygemergency.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.unicom.lygemergency.bean.TypeEntity;
import com.unicom.lygemergency.fragment.ExceptionEventFragment;

import java.util.List;

/**
 * Abnormal-event status pages: one ExceptionEventFragment per entry, filtered by its type (status key). Titled by the entry's title.
 */
public class ExceptionEventPagerAdapter extends FragmentPagerAdapter {
    private final List<TypeEntity> list;

    public ExceptionEventPagerAdapter(FragmentManager fm, List<TypeEntity> list) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // visible page reaches RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager has no stored fragment for this position; later
        // visits reuse the stored one.
        return ExceptionEventFragment.newInstance(list.get(position).getType());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTitle();
    }
}
