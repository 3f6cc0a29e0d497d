/*
 * Shows a list of task beans as rows with task name, dispatching unit, creation time, a status
 * label and a read marker, inflating mytaskend_list for each holder. The list passed to a
 * constructor is kept by reference and read on every bind, so getItemCount and onBindViewHolder
 * reflect its current contents. onBindViewHolder draws status backgrounds through the stored
 * context, which only the two-argument constructor sets. Row taps are forwarded as the bound
 * position to the listener registered with setOnItemClickListener.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.MyTaskListBean;

import java.util.List;

public class MyTaskEndAdapter extends RecyclerView.Adapter<MyTaskEndAdapter.MyViewHolder> {
    /**
     * Held by reference and never copied, so callers that change it must notify this adapter
     * themselves.
     */
    private List<MyTaskListBean.DataBeans> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MyTaskEndAdapter(List<MyTaskListBean.DataBeans> list) {
        this.list = list;
    }

    public MyTaskEndAdapter(List<MyTaskListBean.DataBeans> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mytaskend_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.taskName.setText(list.get(position).getContent());
        holder.taskSendPer.setText("派发单位：" + list.get(position).getCreateOrgName());
        holder.taskTime.setText(list.get(position).getCreateTime());
        // A null receive status is shown the same way as "0" or "": label "接收", the ready
        // background and the read marker.
        if (list.get(position).getReceiveStatus() == null) {
            holder.taskState.setText("接收");
            holder.taskState.setBackground(context.getDrawable(R.mipmap.bg_small_ready));
            holder.ic_read.setVisibility(View.VISIBLE);
        } else {
            // A switch on a String compares with equals; a value other than "1", "2", "" or "0"
            // matches no case and leaves the label and background from the holder's previous
            // binding.
            switch (list.get(position).getReceiveStatus()) {
                case "1":
                    //执行中
                    holder.taskState.setText("执行中");
                    holder.taskState.setBackground(context.getDrawable(R.mipmap.bg_small_doing));
                    holder.ic_read.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    //完成
                    holder.taskState.setText("已完成");
                    holder.taskState.setBackground(context.getDrawable(R.mipmap.bg_small_done));
                    holder.ic_read.setVisibility(View.INVISIBLE);
                    break;
                case "":
                case "0":
                    //接收
                    holder.taskState.setText("接收");
                    holder.taskState.setBackground(context.getDrawable(R.mipmap.bg_small_ready));
                    holder.ic_read.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Runs after the status branch, so the read status alone decides the final visibility of
        // ic_read; for example, status "1" with read status "0" still shows the marker.
        if (list.get(position).getReadStatus().equals("0")) {
            holder.ic_read.setVisibility(View.VISIBLE);
        } else {
            holder.ic_read.setVisibility(View.INVISIBLE);
        }
        holder.common_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position.
                mOnItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds do not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView taskName;
        private TextView taskSendPer;
        private TextView taskTime;
        private TextView taskState;
        private LinearLayout common_ll;
        private ImageView ic_read;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            taskName = (TextView) itemView.findViewById(R.id.taskName);
            taskSendPer = (TextView) itemView.findViewById(R.id.taskSendPer);
            taskTime = (TextView) itemView.findViewById(R.id.taskTime);
            taskState = (TextView) itemView.findViewById(R.id.taskState);
            common_ll = (LinearLayout) itemView.findViewById(R.id.common_ll);
            ic_read = (ImageView) itemView.findViewById(R.id.ic_read);
        }
    }
}
