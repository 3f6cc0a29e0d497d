/*
 * Supplies the workbench tabs: each TypeEntity becomes a WorkbenchListFragment made from its type
 * and titled by its title.
 */
package com.unicom.lygemergency.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.unicom.lygemergency.bean.TypeEntity;
import com.unicom.lygemergency.fragment.WorkbenchListFragment;

import java.util.List;

/**
 * 工作台的两个标签页：每个 TypeEntity 一页 WorkbenchListFragment，标题即标签名
 */
public class WorkbenchPagerAdapter extends FragmentPagerAdapter {
    private final List<TypeEntity> list;

    public WorkbenchPagerAdapter(FragmentManager fm, List<TypeEntity> list) {
        // The one-argument constructor uses the default behaviour, so off-screen pages get
        // setUserVisibleHint calls and may be resumed, unlike the other pagers here.
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return WorkbenchListFragment.newInstance(list.get(position).getType());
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
