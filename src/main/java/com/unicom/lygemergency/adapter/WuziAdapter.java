/*
 * Pages a list of WuziPagerEntity. Each entry builds a WuziFragment from its type and gives its
 * title to the tab strip.
 */
package com.unicom.lygemergency.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.unicom.lygemergency.bean.WuziPagerEntity;
import com.unicom.lygemergency.fragment.WuziFragment;

import java.util.List;

/**
 * 调度列表的分页：每页一个 WuziFragment（按页的 type），标题给标签栏
 */
public class WuziAdapter extends FragmentPagerAdapter {
    private final List<WuziPagerEntity> mList;

    public WuziAdapter(FragmentManager fm, List<WuziPagerEntity> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the type reaches the fragment; the title is used for the tab alone.
        return WuziFragment.newInstance(mList.get(position).getType());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTitle();
    }
}
