/*
 * Shows one row per route-follow record, giving its status, departure address, expected arrival
 * time and report time. onCreateViewHolder inflates the row layout and the holder looks up its
 * child views once, and onBindViewHolder fills those cached views from the record at the bound
 * position. The adapter keeps the caller's list reference, so the row count follows that list's
 * current size.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.RouteFollowBean;

import java.util.List;

public class WuziMapLocationAdapter extends RecyclerView.Adapter<WuziMapLocationAdapter.MyVideHolder> {

    /**
     * Stored by reference, not copied, so the caller's later edits to the list show up here once
     * the adapter is notified.
     */
    private List<RouteFollowBean.DataBeans> list;
    private Context context;

    public WuziMapLocationAdapter(List<RouteFollowBean.DataBeans> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_wuzimap_layout, parent, false);
        MyVideHolder myVideHolder = new MyVideHolder(inflate);
        return myVideHolder;
    }


    @Override
    public void onBindViewHolder(MyVideHolder holder, final int position) {
        // Rows whose status text is exactly 已到达 hide the expected-arrival line. Both branches set
        // visibility because holders are recycled: without the else branch, a row reused from an
        // arrived record would stay hidden.
        if (list.get(position).getStatusText().equals("已到达")) {
            holder.tv_timePre.setVisibility(View.GONE);
        } else {
            holder.tv_timePre.setVisibility(View.VISIBLE);
        }
        holder.tv_state.setText(list.get(position).getStatusText());
        // Each value gets a fixed Chinese label in front. A null getter result is shown as the
        // text null, because that is how string concatenation renders it.
        holder.tv_sendLocation.setText("出发位置 " + list.get(position).getFromAddr());
        holder.tv_timePre.setText("预计到达时间 " + list.get(position).getExpectedTime());
        holder.tv_timeUpload.setText("上报时间 " + list.get(position).getReportTime());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyVideHolder extends RecyclerView.ViewHolder {
        private ImageView img_icon;
        private TextView tv_state;
        private TextView tv_sendLocation;
        private TextView tv_timePre;
        private TextView tv_timeUpload;

        public MyVideHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_sendLocation = (TextView) itemView.findViewById(R.id.tv_sendLocation);
            tv_timePre = (TextView) itemView.findViewById(R.id.tv_timePre);
            tv_timeUpload = (TextView) itemView.findViewById(R.id.tv_timeUpload);
        }
    }
}
