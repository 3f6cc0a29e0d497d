/*
 * Builds an event summary whose rows get a label and icon chosen only by position, with detail
 * text from the matching EventLineEntity. Positions 0 to 6 map in order to time, type, response
 * level, reporting unit, reporter, address and description. Row 5, the address, also shows
 * img_pleace and blue detail text; every other row uses grey. The list length sets the row count,
 * so rows past index 6 get no label or icon from this code.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.entity.EventLineEntity;

import java.util.ArrayList;
import java.util.List;

public class EventLineAdapter extends RecyclerView.Adapter<EventLineAdapter.MyViewHolder> {
    private List<EventLineEntity> mList = new ArrayList<>();
    private Context context;


    public EventLineAdapter(List<EventLineEntity> list, Context context) {
       this.mList=list;
       this.context=context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_line, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
       // 事发时间 事发类型 响应等级 上报单位 上报人 事发地址 事件描述
        if(position==5){
            holder.img_pleace.setVisibility(View.VISIBLE); }else {
            holder.img_pleace.setVisibility(View.GONE);
        }
        // Positions outside 0 to 6 match no case and keep whatever label and icon the holder
        // already had.
        switch (position){
            case 0:
                holder.tv_eventType.setText("事发时间");
                Glide.with(context).load(R.drawable.icon_eventtime).into(holder.img_type);
                break;
            case 1:
                holder.tv_eventType.setText("事发类型");
                Glide.with(context).load(R.drawable.icon_eventtype).into(holder.img_type);
                break;
            case 2:
                holder.tv_eventType.setText("响应等级");
                Glide.with(context).load(R.drawable.icon_eventlevel).into(holder.img_type);
                break;
            case 3:
                holder.tv_eventType.setText("上报单位");
                Glide.with(context).load(R.drawable.icon_eventdanwei).into(holder.img_type);
                break;
            case 4:
                holder.tv_eventType.setText("上报人");
                Glide.with(context).load(R.drawable.icon_eventupdateper).into(holder.img_type);
                break;
            case 5:
                holder.tv_eventType.setText("事发地址");
                Glide.with(context).load(R.drawable.icon_eventplace).into(holder.img_type);

                break;
            case 6:
                holder.tv_eventType.setText("事件描述");
                Glide.with(context).load(R.drawable.icon_eventdescribe).into(holder.img_type);
                break;
        }
        // The address row takes its blue from resources; other rows parse the grey hex value
        // directly.
        if(position==5){
            holder.tv_detail.setTextColor(context .getResources().getColor(R.color.colorText4883F0));
        }else {
            holder.tv_detail. setTextColor(Color.parseColor("#8A8C93"));
        }
        
       // A null total text skips setText, so the view keeps its existing text; toString is needed
       // because getTotaltext does not return a String directly.
       if(mList.get(position).getTotaltext()!=null){
           holder.tv_detail .setText(mList.get(position).getTotaltext().toString());
       }

        // The click listener only logs; tapping detail text has no other effect.
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("flag","点击了灾情详情");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class  MyViewHolder extends RecyclerView.ViewHolder{
      private ImageView img_type;
      private TextView tv_eventType;
      private TextView tv_detail;
      private ImageView img_pleace;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_type = (ImageView) itemView.findViewById(R.id.img_type);
            tv_eventType = (TextView) itemView.findViewById(R.id.tv_eventType);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            img_pleace = (ImageView) itemView.findViewById(R.id.img_pleace);
        }
    }
}
