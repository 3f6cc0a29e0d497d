/*
 * Shows user search results as rows with a real name and an avatar loaded through Glide. Tapping a
 * row opens UnicomPerDetailActivity for that user and passes the user's pid under the "id" extra.
 * The constructor's list replaces the field's initial empty ArrayList, so the adapter reads the
 * caller's list directly and getItemCount follows its size.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.UnicomPerDetailActivity;
import com.unicom.lygemergency.bean.UserPagerBean;
import com.unicom.lygemergency.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.MyViewHolder> {

    private List<UserPagerBean.DataBeans> mList=new ArrayList<>();
    private Context context;
    public SearchListAdapter(List<UserPagerBean.DataBeans> mList, Context context) {
        this. mList = mList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from (viewGroup.getContext()).inflate(R.layout.rv_sname_item, viewGroup,false);
        MyViewHolder myViewHolder = new MyViewHolder (view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        viewHolder.tv_user_item_name.setText(mList.get(i).getRealName());
        String headAttachmentUrl = mList.get(i).getHeadAttachmentUrl();
        // A value starting with "http" (which also covers "https") loads as it is. Any other value
        // that StringUtil.isNoEmpty accepts is treated as a server-relative path and appended to a
        // fixed prefix, so "/u/7.png" becomes that prefix followed by "/u/7.png". Both paths fall
        // back to default_user if Glide fails. A rejected value loads default_user directly, so a
        // recycled row never keeps the previous user's picture.
        if (StringUtil.isNoEmpty(headAttachmentUrl)) {
            if (headAttachmentUrl.startsWith("http")){
                Glide.with(context).load(headAttachmentUrl).error(R.drawable.default_user).into(viewHolder.iv_user_item_icon);
            }else {
                Glide.with(context).load("https://attachments.example//attr"+headAttachmentUrl).error(R.drawable.default_user).into(viewHolder.iv_user_item_icon);
            }
        } else {
            Glide.with(context).load(R.drawable.default_user).into(viewHolder.iv_user_item_icon);
        }
        // The listener is replaced on every bind. On a tap it reads the pid at the position bound
        // here.
        viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UnicomPerDetailActivity.class);
                intent.putExtra("id", mList.get(i).getPid());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_container;
        private ImageView iv_user_item_icon;
        private TextView tv_user_item_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_container = itemView.findViewById(R.id.ll_container);
            iv_user_item_icon = itemView.findViewById(R.id.iv_user_item_icon);
            tv_user_item_name = itemView.findViewById(R.id.tv_user_item_name);

        }
    }
}
