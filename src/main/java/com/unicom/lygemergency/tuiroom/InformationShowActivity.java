/*
 * Portrait screen that fetches published information items once in onCreate and lists them. The
 * adapter and the click handler share mList. The response callback refills that same list and
 * notifies the adapter, and a tap reads the item at the tapped position to pass its pid to
 * InformationShowDetailActivity.
 */
package com.unicom.lygemergency.tuiroom;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.netutils.Urlconfig;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息发布列表：标题、发布单位、时间；点击打开信息详情（extra "id"）
 */
public class InformationShowActivity extends AppCompatActivity {
    /**
     * Owned by this activity and handed to the adapter by reference. Replace its contents rather
     * than the list object, or the adapter keeps showing the old list.
     */
    private final List<InformationShowDetailBean.DataBeans> mList = new ArrayList<>();
    private BaseQuickAdapter<InformationShowDetailBean.DataBeans, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_show);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        ((TextView) findViewById(R.id.tv_titles)).setText("信息发布");
        ((RelativeLayout) findViewById(R.id.back_container)).setOnClickListener(v -> finish());

        // Each row binds title, publishing unit and creation time straight from the item, without
        // formatting.
        mAdapter = new BaseQuickAdapter<InformationShowDetailBean.DataBeans, BaseViewHolder>(R.layout.item_information_show, mList) {
            @Override
            protected void convert(BaseViewHolder holder, InformationShowDetailBean.DataBeans item) {
                holder.setText(R.id.tv_info_title, item.getTitle());
                holder.setText(R.id.tv_info_unit, item.getPublishUnitStr());
                holder.setText(R.id.tv_info_time, item.getCreateTime());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, InformationShowDetailActivity.class);
            // The position indexes mList directly, which works because the adapter was given this
            // same list and no header is added.
            intent.putExtra("id", mList.get(position).getPid());
            startActivity(intent);
        });
        ((RecyclerView) findViewById(R.id.rv_information)).setAdapter(mAdapter);

        // The token is read from shared preferences under access_token and sent in the
        // Authorization header passed just below.
        String auth = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");
        // The first Parameter is the header set and the second the query. Only page 1 with up to
        // 100 items is requested, so entries beyond 100 never appear.
        HttpRequest.GET(this, Urlconfig.BASEURL + Urlconfig.getInformationShowList,
                new Parameter().add("Authorization", auth),
                new Parameter().add("page", 1).add("limit", 100),
                new BeanResponseListener<InformationShowBean>() {
                    @Override
                    public void onResponse(InformationShowBean main, Exception error) {
                        // On error only a log line is written; the list stays as it was and the
                        // user sees no message.
                        if (error != null) {
                            Log.e("flag", "获取信息列表error" + error.getMessage());
                        } else if (main.getData() != null) {
                            // Clearing before adding keeps a repeated response from duplicating
                            // rows; null data skips this block and leaves the current list
                            // untouched.
                            mList.clear();
                            mList.addAll(main.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
