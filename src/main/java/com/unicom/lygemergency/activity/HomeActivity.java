/*
 * Home screen with a tab bar built from PAGES. Each tab shows one fragment in home_container; the
 * fragment is created the first time its tab is selected and is only hidden or shown after that.
 * The selected tab index is saved as "page" and restored when the activity is re-created. A
 * separate button opens UserInfoActivity.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 首页：登录后进入的主界面。底部一排标签，每个标签一个页面（工作台在最前），"我的" 打开个人信息 / 设置。
 */
public class HomeActivity extends AppCompatActivity {

    /** 创建一个标签页的页面 */
    public interface PageFactory {
        /**
         * Called the first time a tab is selected, and its result is added to the container, so it
         * must return a new fragment.
         */
        Fragment create();
    }

    /** 一个标签：标题和页面 */
    public static final class Page {
        /**
         * Text shown on the tab.
         */
        final String title;
        /**
         * Builds the tab's fragment on first selection.
         */
        final PageFactory factory;

        Page(String title, PageFactory factory) {
            this.title = title;
            this.factory = factory;
        }
    }

    /** 首页的标签，按顺序；新的标签在这里加一行 */
    static final List<Page> PAGES = Arrays.asList(
            new Page("工作台", com.unicom.lygemergency.fragment.WorkbenchTabFragment::new),
            new Page("平时", com.unicom.lygemergency.fragment.UnicomPeaceFragment::new),
            new Page("地图", com.unicom.lygemergency.fragment.UnicomMapFragment::new),
            new Page("通讯录", com.unicom.lygemergency.fragment.UnicomListFragment::new),
            new Page("会议", com.unicom.lygemergency.tuiroom.MeetingFragment::new)
    );

    /**
     * Tab positions equal PAGES indices, and those indices also name the fragment tags and the
     * saved "page" value, so reordering PAGES changes both.
     */
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        tabs = findViewById(R.id.home_tabs);
        for (Page page : PAGES) {
            // Tabs are added unselected, so no page is shown until the listener is attached and a
            // tab is selected below.
            tabs.addTab(tabs.newTab().setText(page.title), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of selection shows a page; tapping the current tab again does
                // nothing.
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // home_me is outside the tab bar; it starts UserInfoActivity and leaves the selected tab
        // unchanged.
        findViewById(R.id.home_me).setOnClickListener(v -> startActivity(new Intent(this, UserInfoActivity.class)));

        // Index 0 on first start, otherwise the saved one.
        int current = savedInstanceState == null ? 0 : savedInstanceState.getInt("page", 0);
        // A saved index beyond the tab count selects nothing, and then no page is shown.
        if (current < tabs.getTabCount()) {
            tabs.selectTab(tabs.getTabAt(current));
        }
    }

    private void showPage(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < PAGES.size(); i++) {
            // Tags "home_page_" plus the index let fragments that FragmentManager restored after
            // re-creation be found again rather than added twice.
            Fragment f = fm.findFragmentByTag("home_page_" + i);
            if (i == position) {
                if (f == null) {
                    // Built only on first selection; e.g. choosing 地图 for the first time adds
                    // home_page_2, and later selections just show it.
                    ft.add(R.id.home_container, PAGES.get(i).factory.create(), "home_page_" + i);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                // Other pages are hidden, not removed, so they keep their views and state.
                ft.hide(f);
            }
        }
        // commitNow applies the change at once, so the next showPage call already finds the
        // fragment just added.
        ft.commitNow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "page", the key onCreate reads back.
        outState.putInt("page", tabs.getSelectedTabPosition());
    }
}
