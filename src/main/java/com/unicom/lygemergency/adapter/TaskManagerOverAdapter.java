/*
 * Binds finished task entries to the same rvview_taskover row layout used for ongoing tasks, with
 * the same content, organisation, status badge, unread marker and two launch buttons. The only
 * difference from the ongoing-task binding is that every bind also gives the status container the
 * bg_over background and turns the status text green. Both buttons start an activity with the
 * entry's pid under the extra key "id", and the caller's list is held by reference, so it is read
 * again on each bind and count.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.FollowTaskActivity;
import com.unicom.lygemergency.activity.TaskManagerDetailActivity;
import com.unicom.lygemergency.bean.TaskManagerListBean;

import java.util.List;

public class TaskManagerOverAdapter extends RecyclerView.Adapter<TaskManagerOverAdapter.MyVideHolder> {

    /**
     * Context used to launch activities and to load the finished-state background drawable.
     */
    private Context context;
    /**
     * Caller's list, held by reference; after changing it the caller must notify the adapter.
     */
    private List<TaskManagerListBean.DataBeans> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public TaskManagerOverAdapter(List<TaskManagerListBean.DataBeans> list, Context context) {
        this.mList = list;
        this.context = context;

    }

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup parent,final int viewType) {

        // The parent is passed with attachToRoot false, so the XML layout parameters apply but
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rvview_taskover, parent, false);
        MyVideHolder holder = new MyVideHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyVideHolder holder, final int position) {
        holder.tv_content.setText(mList.get(position).getContent());
        // A null organisation string would be shown as "null", because the label is joined by
        // concatenation.
        holder.tv_actor.setText("执行单位:"+mList.get(position).getLiableOrgStr());

        // Visibility is set in both branches so that a recycled holder never keeps the badge of an
        // earlier entry; an empty or null exStatus hides the container.
        if (TextUtils.isEmpty(mList.get(position).getExStatus())){
            holder.rl_read_container.setVisibility(View.GONE);
        }else {
            holder.rl_read_container.setVisibility(View.VISIBLE);

            holder.tv_number.setText(mList.get(position).getExStatus());
        }
        // Listeners are replaced on each bind so that the click opens the entry currently shown;
        // the position is fixed when the bind runs.
        holder.btn_genzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, FollowTaskActivity.class);
                intent.putExtra("id",mList.get(position).getPid());
                context.startActivity(intent);
            }
        });
        holder.btn_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskManagerDetailActivity.class);
                intent.putExtra("id",mList.get(position).getPid());
                context.startActivity(intent);
            }
        });

        // Unread marker is shown only for readStatus "0"; readStatus must be non-null because
        // equals is called on it.
        if (mList.get(position).getReadStatus().equals("0")){
            holder.rl_unread_container.setVisibility(View.VISIBLE);
        }else {
            holder.rl_unread_container.setVisibility(View.GONE);
        }
        // Runs on every bind, even when the container is hidden, so each recycled row always
        // carries the finished-state background and green text rather than the layout's defaults.
        holder.rl_read_container.setBackground(context.getResources().getDrawable(R.mipmap.bg_over));
        holder.tv_number.setTextColor(Color.parseColor("#21B70D"));
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows.
        return mList.size();
    }


    /**
     * Holds the row's views, found once when the holder is created.
     */
    class MyVideHolder extends RecyclerView.ViewHolder {
        private TextView btn_genzong;
        private TextView btn_look;
        private TextView tv_number;
        private TextView tv_content;
        private TextView tv_actor;
        private RelativeLayout rl_read_container;
        private RelativeLayout rl_unread_container;

        public MyVideHolder(View itemView) {
            super(itemView);
            btn_genzong = itemView.findViewById(R.id.btn_genzong);
            btn_look = itemView.findViewById(R.id.btn_look);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_actor = itemView.findViewById(R.id.tv_actor);
            rl_read_container = itemView.findViewById(R.id.rl_read_container);
            rl_unread_container = itemView.findViewById(R.id.rl_unread_container);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
