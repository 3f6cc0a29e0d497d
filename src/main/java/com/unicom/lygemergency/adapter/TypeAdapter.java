/*
 * Pages an event's detail tabs. Each TypeEntity makes one EventInfoFragment from its type and id,
 * and its title labels the tab.
 */
package com.unicom.lygemergency.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.unicom.lygemergency.bean.TypeEntity;
import com.unicom.lygemergency.fragment.EventInfoFragment;

import java.util.List;

/**
 * Event detail pages: one EventInfoFragment per entry, built from its type and event id. Titled by the entry's title.
 */
public class TypeAdapter extends FragmentPagerAdapter {
    private final List<TypeEntity> list;

    public TypeAdapter(FragmentManager fm, List<TypeEntity> list) {
        // Only the visible page is resumed; neighbouring pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The type and the id come from the same entry, so every entry must carry the event id.
        return EventInfoFragment.newInstance(list.get(position).getType(), list.get(position).getId());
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
