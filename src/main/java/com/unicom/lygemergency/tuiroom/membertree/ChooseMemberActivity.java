/*
 * Lets the user pick people from an organization tree fetched over HTTP, shows the picks in a
 * horizontal strip, and returns them to the caller as JSON. onCreate builds the views before it
 * starts the request, because the response callback attaches a TreeAdapter to rvTree. That adapter
 * reports each checkbox toggle through showItemChange. showItemChange edits checkedList, the same
 * list object MemberAdapter displays. The confirm button rejects an empty selection; otherwise it
 * serializes checkedList into the result and finishes.
 */
package com.unicom.lygemergency.tuiroom.membertree;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.tuiroom.QuickMeetFragment;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChooseMemberActivity extends AppCompatActivity implements TreeAdapter.CheckedListener {
    private TextView member_num;
    private RecyclerView checked_rv;
    private RecyclerView rvTree;
    /**
     * Passed by reference to MemberAdapter, so editing this list and calling notifyDataSetChanged
     * refreshes the strip without handing the adapter a new list.
     */
    private List<TreeItem> checkedList = new ArrayList<>();
    private MemberAdapter memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_member);
        // Must run before initData, because the request callback sets an adapter on rvTree, which
        // is only looked up here.
        initView();
        initData();
    }

    private void initData() {
        // The stored access token is sent as a Bearer value in the Authorization header of the
        // tree request.
        String access = "Bearer " + SPUtil.getSPInstance(ChooseMemberActivity.this).getString("access_token");
        HttpRequest.GET(this, "https://emergency-api.example/gxyz_api/instruction/api/icrOrg/orgTree/communication", new Parameter().add("Authorization",access), new Parameter()
                .add("containUser", "1"), new BeanResponseListener<ItemReturnBean>() {
            @Override
            public void onResponse(ItemReturnBean main, Exception error) {
                if (error == null) {
                    // Only a 200 result code with non-empty data builds the tree; any other
                    // successful response leaves the list blank, and only transport errors show
                    // the toast.
                    if (200 == main.getResultCode()&&main.getData()!=null&&!main.getData().isEmpty()){
                        List<TreeItem> returnData = main.getData();
                        // The adapter is given just the top-level nodes; deeper nodes enter the
                        // list when their parent is expanded.
                        TreeAdapter mAdapter = new TreeAdapter(ChooseMemberActivity.this, returnData);
                        // This link is what feeds checkbox toggles in the tree into
                        // showItemChange.
                        mAdapter.setCheckedListener(ChooseMemberActivity.this);
                        rvTree.setAdapter(mAdapter);
                    }
                } else {
                    ToastUtils.showShort("请求组织结构树错误，请稍后再试");
                }
            }
        });
    }

    private void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        member_num = findViewById(R.id.member_num);
        rvTree = findViewById(R.id.rvTree);
        checked_rv = findViewById(R.id.checked_rv);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseMemberActivity.this.finish();
            }
        });
        findViewById(R.id.tv_right_topbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection never produces a result; the screen stays open.
                if (checkedList.size()==0){
                    ToastUtils.showShort("未选择任何人员");
                    return;
                }
                Intent data = new Intent();
                // The caller reads the selection as a JSON array of TreeItem under the key "data".
                data.putExtra("data",com.blankj.utilcode.util.GsonUtils.toJson(checkedList));
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1,data);
                ChooseMemberActivity.this.finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTree.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.meeting_member_item_divider_bg));
        rvTree.addItemDecoration(dividerItemDecoration);

        memberAdapter = new MemberAdapter(R.layout.quick_meeting_item_member, checkedList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        checked_rv.setLayoutManager(layoutManager2);
        checked_rv.addItemDecoration(new QuickMeetFragment.SpaceItemDecoration(15));
        checked_rv.setAdapter(memberAdapter);
    }

    @Override
    public void showItemChange(TreeItem item, boolean isAdd) {
        if (isAdd) {
            if (!checkedList.contains(item)) {
                checkedList.add(item);
            }
        } else {
            if (checkedList.contains(item)) {
                checkedList.remove(item);
            }
        }
        // The count is passed as a string, so %S only upper-cases digits, which changes nothing.
        member_num.setText(String.format("共选择 %S 人", "" + checkedList.size()));
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Draws each selected person as an avatar and a name; if the avatar fails to load, Glide shows
     * the default head image.
     */
    class MemberAdapter extends BaseQuickAdapter<TreeItem, BaseViewHolder> {

        public MemberAdapter(int layoutResId) {
            super(layoutResId);
        }

        public MemberAdapter(int layoutResId, @Nullable List<TreeItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TreeItem s) {
            Glide.with(ChooseMemberActivity.this).load(s.getHeadAttachmentUrl()).error(R.mipmap.ic_ming_default_head).into((CircleImageView) baseViewHolder.getView(R.id.iv_member));
            baseViewHolder.setText(R.id.user_name,s.name);
        }
    }
}
