/*
 * Lets the user pick people from an organisation tree and shows the picks in a horizontal strip
 * with a count. onCreate styles the header, builds the strip's RecyclerView, and then sends the
 * authorised GET request. The request's callback fills mDatas, creates the tree adapter on treeLv
 * and attaches the check listener. The list checkedDatas is shared: the tree's onCheckChange
 * rewrites it and MemberAdapter renders it, so initView must run before any check event can
 * arrive. The tree is built only from a response with result code 200 and a non-empty data list; a
 * request that ends with an exception shows an error toast.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.MyTreeListViewAdapter;
import com.unicom.lygemergency.bean.SelectNodeBean;
import com.unicom.lygemergency.bean.meeting.OrganMemberBean;
import com.unicom.lygemergency.tuiroom.tree.Node;
import com.unicom.lygemergency.tuiroom.tree.TreeListViewAdapter;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberActivity extends AppCompatActivity {

    private ListView treeLv;
    private RecyclerView lv_checked_people_img;
    private TextView tv_checked_num;
    private MyTreeListViewAdapter<SelectNodeBean> adapter;
    /**
     * Backs the tree adapter, and is only ever
     * appended to, so each successful response adds another 14 rows.
     */
    private List<SelectNodeBean> mDatas = new ArrayList<>();
    /**
     * This is the same list instance that MemberAdapter was given, so clearing and refilling it in
     * place and then notifying is what updates the strip; assigning a new list here would leave
     * the adapter on the old one.
     */
    private List<SelectNodeBean> checkedDatas = new ArrayList<>();
    /**
     * Passed both to the tree adapter's constructor and to updateView, and nothing here sets it to
     * anything but false.
     */
    private boolean isHide = false;
    MemberAdapter memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selec_member);

        initHeader();
        initView();
        initDatas();
    }

    private void initView() {
        tv_checked_num = findViewById(R.id.tv_checked_num);
        lv_checked_people_img = findViewById(R.id.lv_checked_people_img);

        // Holds only the checked nodes; refreshed on each check change.
        memberAdapter = new MemberAdapter(R.layout.quick_meeting_item_member, checkedDatas);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the selected names out in one row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_checked_people_img.setLayoutManager(linearLayoutManager);
        //设置空白间距
        lv_checked_people_img.addItemDecoration(new SpaceItemDecoration(15));
        lv_checked_people_img.setAdapter(memberAdapter);

    }

    private void initHeader() {
        // Portrait is requested before the status bar styling and before the title and listeners
        // are wired.
        setRequestedOrientation((ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);


        TextView tv_titles = findViewById(R.id.tv_titles);
        TextView tv_right = findViewById(R.id.tv_right_topbar);
        ImageView iv_back = findViewById(R.id.ivBack);
        tv_titles.setText("选择人员");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    private void initDatas() {
        String token = SPUtil.getSPInstance(this).getString("access_token");
        // The Authorization header value is "Bearer " followed by the access_token saved in shared
        // preferences.
        String str = "Bearer " + token;
        treeLv = (ListView) findViewById(R.id.tree_lv);

        try {
            HttpRequest.GET(SelectMemberActivity.this, "https://emergency-api.example/gxyz_api/instruction/api/icrOrg/orgTree/communication",
                    new Parameter().add("Authorization", str),
                    new Parameter().add("containUser", "1"),
                    new BeanResponseListener<OrganMemberBean>() {
                        @Override
                        public void onResponse(OrganMemberBean main, Exception e) {
                            if (e == null) {
                                // A response with any other result code, or with null or empty
                                // data, leaves the screen unchanged and shows no message.
                                if (200 == main.getResultCode() && main.getData() != null && !main.getData().isEmpty()) {
                                    List<OrganMemberBean.DataBean> data = main.getData();
                                    // Starting at 1 and adding 1 per element, sum ends at
                                    // data.size() + 1; for example, 3 top-level items produce
                                    // toasts with totals 2, 3 and 4.
                                    int sum = 1;
                                    for (OrganMemberBean.DataBean dataBean : data) {
                                        sum += 1;
                                        ToastUtils.showShort("一级=" + data.size() + "     总数=" + sum);
                                    }
                                    for (int i = 0; i < data.size(); i++) {

                                    }
                                    // The 14 rows are added with ids 1 to 14 in insertion order,
                                    // so id n sits at index n - 1; onCheckChange relies on this.
                                    mDatas.add(new SelectNodeBean(1, 0, "汉朝"));
                                    mDatas.add(new SelectNodeBean(2, 0, "唐朝"));
                                    mDatas.add(new SelectNodeBean(3, 0, "宋朝"));
                                    mDatas.add(new SelectNodeBean(4, 0, "明朝"));

                                    mDatas.add(new SelectNodeBean(5, 2, "李世民"));
                                    mDatas.add(new SelectNodeBean(6, 2, "李白"));


                                    mDatas.add(new SelectNodeBean(7, 3, "赵匡胤"));
                                    mDatas.add(new SelectNodeBean(8, 3, "苏轼"));

                                    mDatas.add(new SelectNodeBean(9, 4, "朱元璋"));
                                    mDatas.add(new SelectNodeBean(10, 4, "唐伯虎"));
                                    mDatas.add(new SelectNodeBean(11, 4, "文征明"));


                                    mDatas.add(new SelectNodeBean(12, 7, "赵建立"));
                                    mDatas.add(new SelectNodeBean(13, 8, "苏东东"));

                                    mDatas.add(new SelectNodeBean(14, 10, "秋香"));

                                    try {
                                        // The constructor can throw IllegalArgumentException or
                                        // IllegalAccessException; both are only printed, and
                                        // execution then continues to setAdapter.
                                        adapter = new MyTreeListViewAdapter<SelectNodeBean>(treeLv, SelectMemberActivity.this,
                                                mDatas, 10,isHide);
                                        adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                                            @Override
                                            public void onClick(Node node, int position) {
                                                // Only a leaf click toasts its name; a click on a
                                                // parent row does nothing in this listener.
                                                if (node.isLeaf()) {
                                                    Toast.makeText(getApplicationContext(), node.getName(), Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }

                                            @Override
                                            public void onCheckChange(Node node, int position,List<Node> checkedNodes) {
                                                String result="";
                                                // Clearing first makes checkedDatas mirror exactly
                                                // the current checkedNodes, rather than adding to
                                                // earlier picks.
                                                checkedDatas.clear();
                                                for(Node node1:checkedNodes){
                                                    int nodeId=node1.getId();
                                                    // Maps the node id to the list index; for example,
                                                    // id 7 reads index 6, "赵匡胤", and appends "赵匡胤---7;"
                                                    // because nodeId-1+1 equals nodeId.
                                                    result+= mDatas.get(nodeId-1).getName()+"---"+(nodeId-1+1)+";";
                                                    checkedDatas.add(mDatas.get(nodeId-1));
                                                }
                                                memberAdapter.notifyDataSetChanged();
                                                // The count comes from checkedNodes.size(), which
                                                // matches checkedDatas.size() after the loop.
                                                tv_checked_num.setText("共选择"+checkedNodes.size()+"人");
                                                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        });
                                    } catch (IllegalArgumentException e1) {
                                        e1.printStackTrace();
                                    } catch (IllegalAccessException e1) {
                                        e1.printStackTrace();
                                    }
                                    // The adapter is attached to treeLv before updateView, so the
                                    // refresh is applied to a list view that already has its
                                    // adapter.
                                    treeLv.setAdapter(adapter);
                                    // 根据condition刷新界面树形
                                    adapter.updateView(isHide);

                                }
                            } else {
                                // Reached only when the request reports an exception.
                                ToastUtils.showShort("请求成员列表错误，请稍后再试");
                            }
                        }
                    });
        } catch (Exception e) {
            // getCause() is null when the exception has no cause, so the log may end in "null".
            Log.e("flag","请求成员列表错误"+e.getCause());
        }




    }

    /**
     * Binds each selected bean's name into the user_name view of quick_meeting_item_member.
     */
    static class MemberAdapter extends BaseQuickAdapter<SelectNodeBean, BaseViewHolder> {
        public MemberAdapter(int layoutResId) {
            super(layoutResId);
        }

        public MemberAdapter(int layoutResId, List<SelectNodeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, SelectNodeBean bean) {
            baseViewHolder.setText(R.id.user_name, bean.getName());
        }
    }

    /**
     * Applies the same padding on all four sides of every item.
     */
    static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With 15 on each side, two neighbouring items end up 30 apart, and the first and last
            // items sit 15 in from the edges of the strip.
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            outRect.top = mSpace;
        }

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }
}
