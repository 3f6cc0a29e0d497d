/*
 * Builds a two-page meeting screen: a ViewPager holding the current and history meeting fragments,
 * a tab strip whose titles switch pages on tap, and a button that opens TeamBusinessActivity. The
 * titles list and the fragments list are matched by index, so the tab at index 0 belongs to the
 * first fragment added. The indicator stays in step with the pager through a
 * FragmentContainerHelper fed from the page-change listener.
 */
package com.unicom.lygemergency.tuiroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.TeamBusinessActivity;
import com.unicom.lygemergency.widget.Adapter;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频会议首页：当前会议 / 历史会议两页，"新增会商" 打开预定、快速、加入会议
 */
public class BusinessMeetingFragment extends Fragment {
    /**
     * The order must match the fragments added in onCreateView; adding a page means adding a title
     * at the same index, since getCount reads this list's size.
     */
    private final List<String> titles = Arrays.asList("当前会议", "历史会议");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_meeting, container, false);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CurrentMeetingFragment());
        fragments.add(new HistoryMeetingFragment());
        ViewPager viewPager = view.findViewById(R.id.meeting_view_pager);
        // Uses the child fragment manager because these pages live inside this fragment rather
        // than directly in the activity, so their lifecycle follows this fragment.
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragments));

        MagicIndicator magicIndicator = view.findViewById(R.id.meeting_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title fades between the normal and selected colors as the page changes.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.parseColor("#1665F4"));
                titleView.setText(titles.get(index));
                // Tapping a title selects the page at the same index; for example, index 1 shows
                // HistoryMeetingFragment.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as the title view.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#1665F4"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Only page selection is forwarded to the helper, so the indicator moves to a page once it
        // is selected, and scroll offsets during a swipe are not passed on.
        FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });

        // Opens the screen for starting a new meeting, with no extras in the intent.
        view.findViewById(R.id.btn_new_meeting).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), TeamBusinessActivity.class)));
        return view;
    }
}
