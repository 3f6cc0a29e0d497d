/*
 * Lists LeaderSuggetBean.DataBeans entries in a RecyclerView, each row showing the instruction
 * author, date and content, two flag icons chosen by the isZD code and an unread marker chosen by
 * the read status. Row taps are forwarded by position to an OnItemClickListener set through
 * setOnItemClickListener, so the host decides what a tap does. The click handler calls the
 * listener directly, so it must be set before the first tap. The list passed in is used as is, so
 * later changes by the caller need a notify call on the adapter.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.LeaderSuggetBean;

import java.util.List;

public class LeaderDisAdapter extends RecyclerView.Adapter<LeaderDisAdapter.MyVideHolder> {
    /**
     * Shared with the caller and indexed on each bind and by getItemCount.
     */
    private List<LeaderSuggetBean.DataBeans> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private Context context;

    public LeaderDisAdapter(List<LeaderSuggetBean.DataBeans> list, Context context) {
        mList = list;
        this.context = context;
    }

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_leader, parent, false);
        MyVideHolder myVideHolder = new MyVideHolder(inflate);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(MyVideHolder holder, final int position) {
        // A null author shows a fixed fallback label; otherwise the author's toString() is shown.
        holder.tv_leader_name.setText(mList.get(position).getInstructionUser() == null ? "管理员" : mList.get(position).getInstructionUser().toString());
        holder.tv_time.setText(mList.get(position).getInstructionDate());
        holder.tv_content.setText(mList.get(position).getContent());
        // The isZD code picks the icons: "0" shows only img_send, "1" only img_ducu, "2" both,
        // anything else neither. Each branch sets both views because holders are reused across
        // rows, and the code must be non-null for the string switch.
        switch (mList.get(position).getIsZD()) {
            case "0":
                holder.img_send.setVisibility(View.VISIBLE);
                holder.img_ducu.setVisibility(View.GONE);
                break;
            case "1":
                holder.img_send.setVisibility(View.GONE);
                holder.img_ducu.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.img_send.setVisibility(View.VISIBLE);
                holder.img_ducu.setVisibility(View.VISIBLE);
                break;
            default:
                holder.img_send.setVisibility(View.GONE);
                holder.img_ducu.setVisibility(View.GONE);
                break;
        }

        // Only a read status of exactly "0" shows the unread container; any other value hides it.
        // Calling equals on the status means it must be non-null.
        if (mList.get(position).getReadStatus().equals("0")) {
            holder.rl_read_container.setVisibility(View.VISIBLE);
        } else {
            holder.rl_read_container.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled row reports the position from
        // its latest bind call.
        holder.all_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyVideHolder extends RecyclerView.ViewHolder {

        private TextView tv_leader_name;
        private TextView tv_time;
        private TextView tv_content;
        private RelativeLayout rl_read_container;
        private ImageView img_ducu;
        private ImageView img_send;
        private RelativeLayout all_container;

        public MyVideHolder(View itemView) {
            super(itemView);
            tv_leader_name = itemView.findViewById(R.id.tv_leader_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_read_container = itemView.findViewById(R.id.rl_read_container);
            img_ducu = itemView.findViewById(R.id.img_ducu);
            img_send = itemView.findViewById(R.id.img_send);
            all_container = itemView.findViewById(R.id.all_container);

        }
    }

    /**
     * Callback for row taps; receives the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
