/*
 * Shows an event's command hierarchy as a flat multi-level list, and on a tap loads the members of
 * the chosen unit into a second list. initView creates both adapters over the activity's own
 * lists, so initClick can attach its listener before initDataNew fetches the hierarchy. The nested
 * response is flattened into entityList with an item type per level. A tap on a leaf calls
 * initShowList, which hides the first list, shows the second, records currentId and fetches
 * members. A tap on a member opens a person or group screen. Which list is visible acts as
 * navigation state: both back paths return to the hierarchy when the member list is shown.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.FireMemberAdapter;
import com.unicom.lygemergency.adapter.ZhihuiGroupInfoAdapter;
import com.unicom.lygemergency.bean.ZhihuiListNewBean;
import com.unicom.lygemergency.bean.ZhihuiOrgandPerBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class FireManagerActivity extends AppCompatActivity {

    private RecyclerView rvFireManager;
    private RecyclerView rv_manager;
    private RelativeLayout empty_container;
    /**
     * Backs mMyManagerAdapter directly, so click positions index straight into it, and it must be
     * changed only before notifyDataSetChanged.
     */
    private final List<MultiItemEntity> entityList = new ArrayList<>();
    /**
     * Backs mAdapter, the member list in rv_manager.
     */
    private final List<ZhihuiOrgandPerBean.DataBeans> mBeanList = new ArrayList<>();
    private FireMemberAdapter mMyManagerAdapter;
    private ZhihuiGroupInfoAdapter mAdapter;
    /**
     * The unit whose members are shown; it is passed on to the detail screens opened from the
     * member list.
     */
    private String currentId = "";//当前访问的单位id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        initHeader();
        // initView must precede initClick, because initClick calls a method on mMyManagerAdapter,
        // which initView creates.
        initView();
        //直接请求指挥体系的
        initClick();
        initDataNew();
    }

    private void initDataNew() {
        // A missing "id" extra yields null, which is still sent as the eventId parameter.
        String eventId = getIntent().getStringExtra("id");
        String access_token = SPUtil.getSPInstance(this).getString("access_token");
        String accToken = "Bearer " + access_token;

        // The first Parameter carries the bearer token as the Authorization header, and the second
        // carries eventId as the query value.
        HttpRequest.GET(this, "https://api.example/gxyz_api/instruction/api/app/commandSystem",
                //核心业务服务接口
                new Parameter().add("Authorization", accToken),
                new Parameter().add("eventId", eventId),
                new BeanResponseListener<ZhihuiListNewBean>() {
                    @Override
                    public void onResponse(ZhihuiListNewBean main, Exception e) {
                        if (e == null) {
                            // Null or empty data leaves entityList and the displayed hierarchy
                            // unchanged.
                            if (main.getData() != null && !main.getData().isEmpty()) {
                                entityList.clear();

                                //固定预案组
                                ZhihuiListNewBean.DataBeans.GroupBean bean2 = new ZhihuiListNewBean.DataBeans.GroupBean("固定预案组", R.mipmap.icon_flag_fixed, 0);

                                entityList.add(bean2);

                                ZhihuiListNewBean.DataBeans.GroupBean linShibean=null;
                                // Organisations whose name contains the temporary-group text
                                // become a single type-0 header, and if several match, the last
                                // one wins. Every other organisation is flattened depth first:
                                // itself as type 1, each child unit as type 2, and each grandchild
                                // as type 3. Deeper levels are not shown. For example, data [A
                                // with unit u1 holding v1, then a temporary group T] gives [fixed
                                // header, A, u1, v1, T].
                                for (int i = 0; i < main.getData().size(); i++) {
                                    ZhihuiListNewBean.DataBeans beans = main.getData().get(i);
                                    if (beans.getOrgName().contains("临时组")) {
                                        linShibean = new ZhihuiListNewBean.DataBeans.GroupBean(beans.getOrgName(), R.mipmap.icon_flag_linshi,0);
                                        // Copying the pid makes this header clickable in
                                        // initClick, unlike the fixed header.
                                        linShibean.setPid(beans.getPid());
                                    } else {
                                        beans.setItemType(1);//是内部组织的类型
                                        entityList.add(beans);
                                        if (beans.getIcrReserveUnits() != null && !beans.getIcrReserveUnits().isEmpty()) {
                                            for (int j = 0; j < beans.getIcrReserveUnits().size(); j++) {
                                                ZhihuiListNewBean.DataBeans.IcrReserveUnitsBeans intruBean = beans.getIcrReserveUnits().get(j);
                                                intruBean.setItemType(2);
                                                entityList.add(intruBean);
                                                if (intruBean.getIcrReserveUnits() != null && !intruBean.getIcrReserveUnits().isEmpty()) {
                                                    for (int k = 0; k < intruBean.getIcrReserveUnits().size(); k++) {
                                                        ZhihuiListNewBean.DataBeans.IcrReserveUnitsBeans realBean = intruBean.getIcrReserveUnits().get(k);
                                                        realBean.setItemType(3);
                                                        entityList.add(realBean);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                                // The temporary group header is placed last, after all regular
                                // organisations.
                                if (linShibean!=null)entityList.add(linShibean);
                                mMyManagerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Log.e("flag", " 获取到数据error" + e.getMessage());
                        }
                    }
                }
        );
    }

    private void initClick() {
        mMyManagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter shares entityList, so the position maps directly to the same entity.
                MultiItemEntity entity = entityList.get(position);
                switch (entity.getItemType()) {
                    case 1://内部组织
                        ZhihuiListNewBean.DataBeans zhihuibean = (ZhihuiListNewBean.DataBeans) entity;
                        // Only a node whose child list is null triggers a load. A node with an
                        // empty but non-null child list does nothing.
                        if (zhihuibean.getIcrReserveUnits() == null) {
                            initShowList(zhihuibean.getPid());
                        }
                        break;
                    case 0://分组，带pid时才响应
                        ZhihuiListNewBean.DataBeans.GroupBean zhihuibean1 = (ZhihuiListNewBean.DataBeans.GroupBean) entity;
                        if (!TextUtils.isEmpty(zhihuibean1.getPid())) {
                            initShowList(zhihuibean1.getPid());//这里要传pid
                        }
                        break;
                    case 2:
                    // Types 2 and 3 are handled alike: a unit without loaded children is fetched
                    // by its pid.
                    case 3://已经到底了，需要去网络获取
                        ZhihuiListNewBean.DataBeans.IcrReserveUnitsBeans realBean = (ZhihuiListNewBean.DataBeans.IcrReserveUnitsBeans) entity;
                        if (realBean.getIcrReserveUnits() == null) {
                            initShowList(realBean.getPid());
                        }
                        break;
                }
            }
        });
    }

    private void initShowList(String realBean) {
        // The switch happens before the request returns, so the member list shows at once;
        // clearing it first keeps the previous unit's members off the screen.
        rvFireManager.setVisibility(View.GONE);
        rv_manager.setVisibility(View.VISIBLE);
        mBeanList.clear();

        // Set before the request, so taps in the member list use this unit even while the response
        // is pending.
        currentId = realBean;

        String access_token = SPUtil.getSPInstance(this).getString("access_token");
        String accToken = "Bearer " + access_token;
        HttpRequest.GET(this, "https://api.example/gxyz_api/instruction/api/app/getByUnitId",
                //核心业务服务接口
                new Parameter().add("Authorization", accToken),
                new Parameter().add("unitId", realBean),
                new BeanResponseListener<ZhihuiOrgandPerBean>() {
                    @Override
                    public void onResponse(ZhihuiOrgandPerBean main, Exception e) {
                        if (e == null) {
                            // Cleared again on arrival. If data is null, the list stays empty and
                            // the empty view is shown; an empty non-null list hides the empty view
                            // but shows no rows.
                            mBeanList.clear();
                            if (main.getData()!=null) {
                                empty_container.setVisibility(View.GONE);
                                mBeanList.addAll(main.getData());
                            }else {
                                empty_container.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Log.e("flag", " 获取到数据error" + e.getMessage());
                        }
                    }
                }
        );
    }

    private void initView() {
        rv_manager = findViewById(R.id.rv_manager);
        rvFireManager = findViewById(R.id.rvFireManager);
        empty_container = findViewById(R.id.empty_container);

        rvFireManager.setLayoutManager(new LinearLayoutManager(this));
        mMyManagerAdapter = new FireMemberAdapter(entityList);
        rvFireManager.setAdapter(mMyManagerAdapter);


        mAdapter = new ZhihuiGroupInfoAdapter(mBeanList, this);
        rv_manager.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ZhihuiGroupInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A member whose type is "user" opens the person screen with unitId and userId.
                // Any other type opens the group screen with unitId and orgId, both using the
                // clicked item's pid.
                if (mBeanList.get(position).getType().equals("user")) {
                    Intent intent = new Intent(FireManagerActivity.this, PerInGroupInfoActivity.class);
                    intent.putExtra("unitId", currentId);
                    intent.putExtra("userId", mBeanList.get(position).getPid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FireManagerActivity.this, GroupInfoActivity.class);
                    intent.putExtra("unitId", currentId);
                    intent.putExtra("orgId", mBeanList.get(position).getPid());
                    startActivity(intent);
                }
            }
        });
    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("指挥体系");
        // The title-bar back control mirrors onBackPressed: it leaves only from the hierarchy
        // view. From the member view it returns to the hierarchy and also hides the empty view.
        back_container.setOnClickListener(view -> {
            if (rv_manager.getVisibility()==View.GONE){
                finish();
            } else {
                rvFireManager.setVisibility(View.VISIBLE);
                rv_manager.setVisibility(View.GONE);
                empty_container.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (rv_manager.getVisibility()==View.GONE){
            super.onBackPressed();
        } else {
            rvFireManager.setVisibility(View.VISIBLE);
            rv_manager.setVisibility(View.GONE);
            empty_container.setVisibility(View.GONE);
        }
    }
}
