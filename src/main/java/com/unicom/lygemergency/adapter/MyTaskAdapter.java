package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.MyTaskListBean;

import java.util.List;

/**
 * Lists tasks with a receive-state badge and an unread marker. The one-argument constructor leaves
 * context null, so binding through it throws NullPointerException at getDrawable.
 */
public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.MyViewHolder> {
    private List<MyTaskListBean.DataBeans> list;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MyTaskAdapter(List<MyTaskListBean.DataBeans> list) {
        this.list = list;
    }

    public MyTaskAdapter(List<MyTaskListBean.DataBeans> list, Context context) {
        this.list = list;
        this.context = context;
    }

    private Context context;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mytask_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.taskName.setText(list.get(position).getContent());
        holder.taskSendPer.setText("派发单位：" + list.get(position).getCreateOrgName());
        holder.taskTime.setText(list.get(position).getCreateTime());

        if (list.get(position).getReceiveStatus() == null) {
            holder.taskState.setText("接收");
            holder.taskState.setBackground(context.getDrawable(R.mipmap.bg_small_ready));
            holder.ic_read.setVisibility(View.VISIBLE);
        } else {
            // A status outside "0", "1" and "2" matches no case, so the badge keeps whatever the
            // recycled holder last showed.
            switch (list.get(position).getReceiveStatus()) {
                case "0":
                    holder.taskState.setText("接收");
                    holder.taskState.setBackground(context.getDrawable(R.mipmap.bg_small_ready));
                    holder.ic_read.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    holder.taskState.setText("执行中");
                    holder.taskState.setBackground(context.getDrawable(R.mipmap.bg_small_doing));
                    holder.ic_read.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    holder.taskState.setText("已完成");
                    holder.taskState.setBackground(context.getDrawable(R.mipmap.bg_small_done));
                    holder.ic_read.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // This check runs after the switch and overrides the ic_read visibility set there. The
        // unread marker therefore depends only on readStatus, and a null readStatus throws
        // NullPointerException.
        if (list.get(position).getReadStatus().equals("0")) {
            holder.ic_read.setVisibility(View.VISIBLE);
        } else {
            holder.ic_read.setVisibility(View.INVISIBLE);
        }


        holder.common_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any click, or this throws NullPointerException.
                // The position is the one captured at bind time.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView taskName;
        private TextView taskSendPer;
        private TextView taskTime;
        private TextView taskState;
        private LinearLayout common_ll;
        private ImageView ic_read;


        public MyViewHolder(View itemView) {
            super(itemView);
            taskName = itemView.findViewById(R.id.taskName);
            taskSendPer = itemView.findViewById(R.id.taskSendPer);
            taskTime = itemView.findViewById(R.id.taskTime);
            taskState = itemView.findViewById(R.id.taskState);
            common_ll = itemView.findViewById(R.id.common_ll);
            ic_read = itemView.findViewById(R.id.ic_read);

        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
