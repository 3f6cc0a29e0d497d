/*
 * Builds a two-page swipeable screen: a statistics page and a finished-events page, each under its
 * own tab in an XTabLayout tied to the ViewPager. onCreateView looks up the tab and pager views
 * before it fills the pager, because initPager uses both fields.
 */
package com.unicom.lygemergency.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.ViewpagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnicomPeaceFragment extends Fragment {


    ViewpagerAdapter mViewpagerAdapter;
    private XTabLayout tab;
    private ViewPager pager;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_unicom_peace, container, false);
        initView(inflate);
        initPager();
        return inflate;

    }

    /**
     * Fragments and titles are matched by index, so both lists must keep the same order and
     * length: page 0 is the statistics fragment, page 1 the finished-events fragment.
     */
    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        PeaceStaFragment peaceStaFragment = new PeaceStaFragment();
        PeaceEndFragment peaceEndFragment = new PeaceEndFragment();
        fragments.add(peaceStaFragment);
        fragments.add(peaceEndFragment);
        List<String> title = new ArrayList<>();
        title.add("统计");
        title.add("已办结事件");


        // The adapter gets the hosting activity's fragment manager. With only two pages, the
        // off-screen limit of 2 set below keeps both fragments alive, so switching tabs does not
        // recreate them.
        mViewpagerAdapter = new ViewpagerAdapter(getActivity().getSupportFragmentManager(), fragments, title);
        //这是ViewPager适配器，将Fragment加入适配器
        pager.setAdapter(mViewpagerAdapter);
        //最大的缓存页数
        pager.setOffscreenPageLimit(2);
        //把ViewPager和XTabLayout绑定在一起
        tab.setupWithViewPager(pager);

    }

    private void initView(View inflate) {
        tab = inflate.findViewById(R.id.tab);
        pager = inflate.findViewById(R.id.pager);

    }


}
