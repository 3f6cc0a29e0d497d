/*
 * Lists leader forward records as timeline rows with a user name, time, action label, coloured
 * line icon and organisation line. The isLeader flag given at construction decides per row which
 * area is visible: tv_leader for leaders, ll_quxian otherwise. Each record's type code picks the
 * action: "0" issue, "1" forward and "2" urge. Each action has its own text colour, icon and label
 * before the organisation name.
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

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.LeaderSuggetDetailBean;

import java.util.List;

public class DisposalDetailAdapter extends RecyclerView.Adapter<DisposalDetailAdapter.MyVideHolder> {
    private List<LeaderSuggetDetailBean.DataBeans.LeaderForwardListBeans> list;
    private Context context;
    /**
     * Boxed Boolean; the two-argument constructor leaves it null, which the bind code treats the
     * same as false.
     */
    private Boolean isLeader;
    public DisposalDetailAdapter(List<LeaderSuggetDetailBean.DataBeans.LeaderForwardListBeans> list, Context context, Boolean isLeader) {
        this.list = list;
        this.context = context;
        this.isLeader=isLeader;
    }

    public DisposalDetailAdapter(List<LeaderSuggetDetailBean.DataBeans.LeaderForwardListBeans> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyVideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_disdetail_layout, parent, false);
        MyVideHolder myVideHolder = new MyVideHolder(inflate);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyVideHolder holder, int position) {
        holder.tv_username.setText(list.get(position).getRealName());
        holder.tv_time.setText(list.get(position).getCreateTime());
        // Boolean.TRUE.equals avoids unboxing, so a null isLeader simply takes the else branch,
        // hiding tv_leader and showing ll_quxian.
        if(Boolean.TRUE.equals(isLeader)){
            holder.tv_leader.setVisibility(View.VISIBLE);
            holder.ll_quxian.setVisibility(View.GONE);
        }else{
            holder.tv_leader.setVisibility(View.GONE);
            holder.ll_quxian.setVisibility(View.VISIBLE);
        }




        String type = list.get(position).getType();
        // Codes other than "0", "1" and "2" match no case, so action text, colour, icon and
        // tv_leader are not updated for that row.
        switch (type){
            case "0":
                holder.tv_action.setText("下发");
                holder.tv_action.setTextColor(context.getResources().getColor(R.color.colorText8A8C93));
                // Glide loads the drawable object fetched from the context, not a resource id,
                // into img_icon.
                Glide.with(context).load(context.getDrawable(R.drawable.icon_line_gray)).into(holder.img_icon);
                // tv_leader is filled even when isLeader hid it, e.g. organisation X with code "0"
                // gives the issuing-unit label followed by X.
                holder.tv_leader.setText("下发单位："+list.get(position).getOrgName().toString());
                break;

            case "1":
                holder.tv_action.setText("转发");
                holder.tv_action.setTextColor(context.getResources().getColor(R.color.colorText156CFF));
                Glide.with(context).load(context.getDrawable(R.drawable.icon_line_blue)).into(holder.img_icon);
                holder.tv_leader.setText("转发单位："+list.get(position).getOrgName().toString());
                break;
            case "2":
                holder.tv_action.setText("督促");
                holder.tv_action.setTextColor(context.getResources().getColor(R.color.colorTextFF5B55));
                Glide.with(context).load(context.getDrawable(R.drawable.icon_line_ori)).into(holder.img_icon);
                holder.tv_leader.setText("督促单位："+list.get(position).getOrgName().toString());
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class  MyVideHolder extends RecyclerView.ViewHolder{

       private TextView tv_time;
       private TextView tv_username;
       private TextView tv_action;
       private ImageView img_icon;
       private TextView tv_leader;
       private LinearLayout ll_quxian;
        public MyVideHolder(@NonNull View itemView) {
            super(itemView);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_action = (TextView) itemView.findViewById(R.id.tv_action);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            tv_leader = (TextView) itemView.findViewById(R.id.tv_leader);
            ll_quxian = (LinearLayout) itemView.findViewById(R.id.ll_quxian);

        }
    }
}
