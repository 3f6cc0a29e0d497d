/*
 * Lists the supervision records passed in the Intent extra "list" in a vertical RecyclerView with
 * dividers, drawn by OASupervisionAdapter with the recyler_item_oa_supervise layout. No request is
 * made, so the rows are the records as the detail screen sent them. The header has only a title
 * and a back area that finishes the screen.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.OASupervisionAdapter;
import com.unicom.lygemergency.bean.MediaNameBean;
import com.unicom.lygemergency.bean.OATaskDetailBean;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 督办动态列表
 */
public class MyOATaskSupervisionListActivity extends AppCompatActivity {
    private RecyclerView back_recycler;
    private OASupervisionAdapter adapter;
    private TextView tv_titles;
    private TextView tv_back;
    private RelativeLayout back_container;
    /**
     * Replaced in onCreate by the Intent extra. A missing extra makes it null, and that null goes
     * to the adapter.
     */
    private ArrayList<OATaskDetailBean.DataBean.IcrTaskRecordBean> mList = new ArrayList<>();

    private List<MediaNameBean.DataBeans> mFileNames = new ArrayList<MediaNameBean.DataBeans>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_supervision_list);
        // Must run before initView, which builds the adapter from mList. The extra must be an
        // ArrayList, which is how MyOATaskDetailActivity sends it.
        mList = (ArrayList<OATaskDetailBean.DataBean.IcrTaskRecordBean>) getIntent().getSerializableExtra("list");
        initHeader();

        initView();



    }

    private void initView() {

        back_recycler = findViewById(R.id.recyler_supervision);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        back_recycler.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.meeting_member_item_divider_bg));
        back_recycler.addItemDecoration(dividerItemDecoration);

        // The adapter receives this list instance itself, together with the row layout id.
        adapter = new OASupervisionAdapter(R.layout.recyler_item_oa_supervise,mList);
        back_recycler.setAdapter(adapter);


    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);     //强制为竖屏
        StatusBarUtil.setTranslucentStatus(this);//设置全透明状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setStatusBarDarkTheme(this,false);

        tv_titles = (TextView) findViewById(R.id.tv_titles);
        tv_back = (TextView) findViewById(R.id.tv_back);
        back_container = (RelativeLayout) findViewById(R.id.back_container);

        tv_back.setText("");
        // The text button is blanked and hidden, so back_container is the only action in the
        // header.
        tv_back.setVisibility(View.GONE);
        tv_titles.setText("督办动态");
        //返回按钮
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOATaskSupervisionListActivity.this.finish();
            }
        });
    }
}
