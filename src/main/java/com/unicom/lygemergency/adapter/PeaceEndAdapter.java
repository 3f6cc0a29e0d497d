/*
 * Lists finished events in a RecyclerView, one row per EventListNewBean.DataBeans showing title,
 * creation time and address. A tap opens EventEndDeatilActivity for that event. Each click handler
 * captures the item bound to its row, so the id sent is the one shown when the row was last bound.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.EventEndDeatilActivity;
import com.unicom.lygemergency.bean.EventListNewBean;

import java.util.List;

/**
 * Finished events: title, time and address per row; a tap opens the finished-event detail with extra "eventId".
 * The list is held by reference, so the fragment refills it in place and notifies.
 */
public class PeaceEndAdapter extends RecyclerView.Adapter<PeaceEndAdapter.MyViewHolder> {
    private final List<EventListNewBean.DataBeans> mList;
    /**
     * Must be an Activity context, because the intent below sets no FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    public PeaceEndAdapter(List<EventListNewBean.DataBeans> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_peace_end, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EventListNewBean.DataBeans item = mList.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.tv_time.setText(item.getCreateTime());
        holder.tv_address.setText(item.getAddrDetail());
        // The lambda captures item, not position, so if mList changes, the old id is sent until
        // the row is rebound.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, EventEndDeatilActivity.class);
            // The pid travels under the key "eventId", and the receiving activity has to read that
            // same key.
            intent.putExtra("eventId", item.getPid());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three text views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_time;
        private final TextView tv_address;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}
