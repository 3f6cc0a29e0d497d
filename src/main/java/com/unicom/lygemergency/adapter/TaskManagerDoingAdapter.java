/*
 * Binds a list of task entries to rows inflated from rvview_taskover, each showing the task
 * content, the responsible organisation, an optional status badge and an unread marker. Each row
 * has two buttons: one starts FollowTaskActivity and the other TaskManagerDetailActivity, and both
 * pass the entry's pid under the extra key "id". The adapter holds the caller's list by reference,
 * so the count and every bind read the current contents of that list.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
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

public class TaskManagerDoingAdapter extends RecyclerView.Adapter<TaskManagerDoingAdapter.MyVideHolder> {

    /**
     * Context used to create and start the intents launched from the row buttons.
     */
    private Context context;
    /**
     * Same list object the caller passed in, not a copy; after changing it the caller must notify
     * the adapter so the rows stay in step with getItemCount.
     */
    private List<TaskManagerListBean.DataBeans> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public TaskManagerDoingAdapter(List<TaskManagerListBean.DataBeans> list, Context context) {
        this.mList = list;
        this.context = context;

    }

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup parent,final int viewType) {

        // Passing the parent with attachToRoot false applies the layout parameters from the XML
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rvview_taskover, parent, false);
        MyVideHolder holder = new MyVideHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyVideHolder holder, final int position) {
        holder.tv_content.setText(mList.get(position).getContent());
        // The label is joined to the organisation string by concatenation, so a null value would
        // show as the text "null".
        holder.tv_actor.setText("执行单位:"+mList.get(position).getLiableOrgStr());

        // Both branches set visibility because holders are recycled: without the GONE branch, a
        // row reused from an entry with a status would keep the old badge. An empty exStatus hides
        // the badge, and a value of "3" shows it with the text "3".
        if (TextUtils.isEmpty(mList.get(position).getExStatus())){
            holder.rl_read_container.setVisibility(View.GONE);
        }else {
            holder.rl_read_container.setVisibility(View.VISIBLE);
            holder.tv_number.setText(mList.get(position).getExStatus());
        }
        // Listeners are set again on every bind so that a recycled holder opens the entry now
        // bound to it; position is the bind-time value captured by the anonymous class.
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

        // A readStatus of "0" shows the unread marker and any other value hides it; equals is
        // called on the value, so readStatus must not be null.
        if (mList.get(position).getReadStatus().equals("0")){
            holder.rl_unread_container.setVisibility(View.VISIBLE);
        }else {
            holder.rl_unread_container.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return mList.size();
    }


    /**
     * Looks up the row's views once, when the holder is created, so that binding only sets values.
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

    /**
     * Row-click callback that receives the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
