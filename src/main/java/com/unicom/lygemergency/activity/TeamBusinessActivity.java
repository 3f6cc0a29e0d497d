/*
 * Presents three meeting fragments in a ViewPager under a tab strip built with the MagicIndicator
 * library. Tab titles come from CHANNELS and pages from the fragments list. They line up by index
 * because each is filled in the same order with three entries. Tapping a title moves the pager,
 * and the pager's page-selected event is forwarded to a FragmentContainerHelper that moves the
 * indicator line. initFragments must fill the list before initView hands it to the adapter.
 */
package com.unicom.lygemergency.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.tuiroom.JoinMeetFragment;
import com.unicom.lygemergency.tuiroom.QuickMeetFragment;
import com.unicom.lygemergency.tuiroom.ScheduleMeetFragment;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.unicom.lygemergency.widget.Adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TeamBusinessActivity extends AppCompatActivity {
	
	private TextView tv_titles;
	private RelativeLayout back_container;
	/**
	 * CHANNELS is static, so it is set when the class loads. It is therefore ready when this
	 * instance field is built, even though it is declared below.
	 */
	private List<String> mDataList = Arrays.asList(CHANNELS);
	private static final String[] CHANNELS = new String[]{"预定会议", "快速会议", "加入会议"};
	private final List<Fragment> fragments = new ArrayList<>();
	private ViewPager mViewPager;
	private Adapter mIndicatorPagerAdapter;
	/**
	 * All three pages are created with the activity. Their order in initFragments decides which
	 * title each page sits under.
	 */
	ScheduleMeetFragment scheduleMeetFragment = new ScheduleMeetFragment();
	QuickMeetFragment quickMeetFragment = new QuickMeetFragment();
	JoinMeetFragment joinMeetFragment = new JoinMeetFragment();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_business);
		
		initHeader();
		
		initFragments();
		
		initView();
	}
	
	private void initFragments() {
		fragments.add(scheduleMeetFragment);
		fragments.add(quickMeetFragment);
		fragments.add(joinMeetFragment);
	}
	
	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.business_view_pager);
		// Receives the list already filled by initFragments. A call before it would give the
		// adapter no pages.
		mIndicatorPagerAdapter = new Adapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mIndicatorPagerAdapter);
		MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.business_indicator);
		final CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode shares the full width among the titles instead of letting the strip scroll.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// The tab count comes from the title list, not from the fragments, so both lists
				// must stay the same size.
				return mDataList.size();
				
			}
			
			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				// ColorTransitionPagerTitleView blends between the normal and selected colors as
				// the selection changes.
				SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setNormalColor(Color.BLACK);
				simplePagerTitleView.setTextSize(UIUtil.dip2px(context, 6));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#1665F4"));
				simplePagerTitleView.setText(mDataList.get(index));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only moves the pager. The indicator follows through the page-change
						// listener added further down.
						mViewPager.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}
			
			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				// MODE_MATCH_EDGE makes the line as wide as the whole title view.
				linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
				linePagerIndicator.setColors(Color.parseColor("#1665F4"));
				return linePagerIndicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
		// Dividers go only between titles. The ColorDrawable has no color set, so it draws nothing
		// and just adds a 15 dp gap through its intrinsic width.
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerDrawable(new ColorDrawable() {
			@Override
			public int getIntrinsicWidth() {
				return UIUtil.dip2px(TeamBusinessActivity.this, 15);
			}
		});
		
		// The helper moves the indicator directly rather than through the ViewPager. It is told
		// only about selections, so the line moves with a 300 ms overshoot animation once a page
		// is selected, instead of following the swipe.
		final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
		fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
		fragmentContainerHelper.setDuration(300);
		
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				fragmentContainerHelper.handlePageSelected(position);
			}
			
		});
	}
	
	/**
	 * Locks the orientation to portrait, sets up the status bar through StatusBarUtil, sets the
	 * title and makes the back area finish the activity.
	 */
	private void initHeader() {
		// 设置activity为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// StatusBar Set
		StatusBarUtil.setTranslucentStatus(this);
		StatusBarUtil.setRootViewFitsSystemWindows(this, false);
		StatusBarUtil.setStatusBarDarkTheme(this, false);
		tv_titles = (TextView) findViewById(R.id.tv_titles);
		back_container = (RelativeLayout) findViewById(R.id.back_container);
		tv_titles.setText("新增会商");
		
		back_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
