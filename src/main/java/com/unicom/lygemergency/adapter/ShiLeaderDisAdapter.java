/*
 * Lists the leader instructions for one event inside ShiLeaderActivity. Each row shows who gave
 * the instruction, when, its content, an unread marker and two status icons. Each row has two
 * buttons that open DuAndZhuanActivity with different type extras, and a tap elsewhere in the row
 * opens DisposalDetailActivity in leader mode. The buttons take the event id from the hosting
 * activity at click time. The adapter keeps the caller's list and context and reads both on each
 * bind and click.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.DisposalDetailActivity;
import com.unicom.lygemergency.activity.DuAndZhuanActivity;
import com.unicom.lygemergency.activity.ShiLeaderActivity;
import com.unicom.lygemergency.bean.LeaderSuggetBean;

import java.util.List;

public class ShiLeaderDisAdapter extends RecyclerView.Adapter<ShiLeaderDisAdapter.MyVideHolder> {

    private List<LeaderSuggetBean.DataBeans> mList;


    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The context must be a ShiLeaderActivity, because onBindViewHolder casts it on every bind.
     * Any other Context throws a ClassCastException as soon as the first row is bound.
     */
    public ShiLeaderDisAdapter(List<LeaderSuggetBean.DataBeans> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    private Context context;

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rvview_shileader, viewGroup, false);
        MyVideHolder myVideHolder = new MyVideHolder(view);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(MyVideHolder viewHolder, final int i) {
        // A null instruction user shows the fixed label "管理员" in place of a name; a non-null value
        // is shown through toString().
        viewHolder.tv_leader_name.setText(mList.get(i).getInstructionUser() == null ? "管理员" : mList.get(i).getInstructionUser().toString());
        viewHolder.tv_time.setText(mList.get(i).getInstructionDate());
        viewHolder.tv_content.setText(mList.get(i).getContent());
        final ShiLeaderActivity shiLeaderActivity = (ShiLeaderActivity) context;
        // readStatus must be non-null. The value "0" shows the unread container and any other
        // value hides it. Both branches set visibility, so a recycled row never keeps the previous
        // row's marker.
        if (mList.get(i).getReadStatus().equals("0")) {
            viewHolder.rl_read_container.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_read_container.setVisibility(View.GONE);
        }
        // isZD decides which icons appear: "0" shows img_send only, "1" shows img_ducu only, "2"
        // shows both, and any other string shows neither. Every case sets both icons so that
        // recycled rows are reset. A null isZD makes the string switch throw a
        // NullPointerException.
        switch (mList.get(i).getIsZD()) {
            case "0":
                viewHolder.img_send.setVisibility(View.VISIBLE);
                viewHolder.img_ducu.setVisibility(View.GONE);
                break;
            case "1":
                viewHolder.img_send.setVisibility(View.GONE);
                viewHolder.img_ducu.setVisibility(View.VISIBLE);
                break;
            case "2":
                viewHolder.img_send.setVisibility(View.VISIBLE);
                viewHolder.img_ducu.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.img_send.setVisibility(View.GONE);
                viewHolder.img_ducu.setVisibility(View.GONE);
        }
        // Both buttons send the same eventId and pid and differ only in the type extra: "1" here
        // and "2" for btn_du.
        viewHolder.btn_zhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DuAndZhuanActivity.class);
                intent.putExtra("eventId", shiLeaderActivity.getEventId());
                intent.putExtra("pid", mList.get(i).getPid());
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        viewHolder.btn_du.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DuAndZhuanActivity.class);
                intent.putExtra("eventId", shiLeaderActivity.getEventId());
                intent.putExtra("pid", mList.get(i).getPid());
                intent.putExtra("type", "2");
                context.startActivity(intent);
            }
        });
        // A tap elsewhere in the row opens the detail screen with this instruction's pid as "id"
        // and isLeader set to "1".
        viewHolder.all_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DisposalDetailActivity.class);
                intent.putExtra("id", mList.get(i).getPid());
                intent.putExtra("isLeader", "1");
                context.startActivity(intent);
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
        private RelativeLayout all_container;
        private TextView btn_zhuan;
        private TextView btn_du;
        private ImageView img_send;
        private ImageView img_ducu;

        public MyVideHolder(View itemView) {
            super(itemView);
            tv_leader_name = itemView.findViewById(R.id.tv_leader_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_read_container = itemView.findViewById(R.id.rl_read_container);
            all_container = itemView.findViewById(R.id.all_container);
            btn_zhuan = itemView.findViewById(R.id.btn_zhuan);
            btn_du = itemView.findViewById(R.id.btn_du);
            img_send = itemView.findViewById(R.id.img_send);
            img_ducu = itemView.findViewById(R.id.img_ducu);
        }
    }
}
