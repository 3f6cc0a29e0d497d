/*
 * Shows a list of DisposalDetailEntity records in a RecyclerView, one row per record, with the
 * user name, the time and an action label whose text, color and icon depend on the record's action
 * code. onCreateViewHolder inflates the row layout and MyVideHolder looks up its four views once;
 * onBindViewHolder then fills them for each position. The adapter reads the list given to its
 * constructor on every bind and never changes it, so the caller owns the list and must notify the
 * adapter after changing it.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.entity.DisposalDetailEntity;

import java.util.List;

public class FollowLineDetailAdapter extends RecyclerView.Adapter<FollowLineDetailAdapter.MyVideHolder> {
    /**
     * Read by index on every bind and by getItemCount, so it must be non-null.
     */
    private List<DisposalDetailEntity> list;
    /**
     * Resolves the label colors and icon drawables and scopes the Glide image loads.
     */
    private Context context;

    public FollowLineDetailAdapter(List<DisposalDetailEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }
    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout params still apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_disdetail_layout, parent, false);
        MyVideHolder myVideHolder = new MyVideHolder(inflate);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(MyVideHolder holder, final int position) {

        holder.tv_username.setText(list.get(position).getUserName());
        holder.tv_time.setText(list.get(position).getTime());
        // The action code is compared as a string: "1" and "2" get their own label, color and
        // icon, and any other value, including an empty string, falls to the default branch; the
        // code must be non-null for a string switch.
        switch (list.get(position).getAction()){
            case "1":
                holder.tv_action.setText("转发");
                holder.tv_action.setTextColor(context.getResources().getColor(R.color.colorText156CFF));
                // Each branch sets the label, the color and the icon, so a recycled row never
                // keeps the previous row's look.
                Glide.with(context).load(context.getDrawable(R.drawable.icon_line_blue)).into(holder.img_icon);
                break;
            case "2":
                holder.tv_action.setText("督促");
                holder.tv_action.setTextColor(context.getResources().getColor(R.color.colorTextFF5B55));
                Glide.with(context).load(context.getDrawable(R.drawable.icon_line_ori)).into(holder.img_icon);
                break;
            default:
                holder.tv_action.setText("下发");
                holder.tv_action.setTextColor(context.getResources().getColor(R.color.colorText8A8C93));
                Glide.with(context).load(context.getDrawable(R.drawable.icon_line_gray)).into(holder.img_icon);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row, not on every bind.
     */
    class MyVideHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;
        private TextView tv_username;
        private TextView tv_action;
        private ImageView img_icon;



        public MyVideHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_action = itemView.findViewById(R.id.tv_action);
            img_icon = itemView.findViewById(R.id.img_icon);
        }
    }
}
