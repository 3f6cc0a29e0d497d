/*
 * Shows one row per department with a coloured state tag, inflated from rvview_taskstate. The bind
 * step reads the entry's state code and picks one of three styles: "0" gives a pink border with
 * the label for awaiting receipt, "1" a yellow border with the in-progress label, and "2" a green
 * border with the completed label. The list passed to the constructor replaces the initial empty
 * list, so rows come from the caller's list object.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.entity.TaskStateEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskStateAdapter extends RecyclerView.Adapter<TaskStateAdapter.MyViewHolder> {

    private Context context;
    private  List<TaskStateEntity> mList = new ArrayList<>();

    public TaskStateAdapter(List<TaskStateEntity> list, Context context) {
        // Keeps the caller's list object; count and binding read it directly.
        this.mList =  list;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {

        // The parent supplies the layout parameters while attachToRoot false leaves the attaching
        // to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rvview_taskstate, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // toString is called on the department value, so it must not be null.
        holder.tv_bumen.setText(mList.get(position).getTvbumen().toString());
        // Switching on a String throws if the state is null. Any code other than "0", "1" or "2"
        // matches no case, so that row keeps the background and label from the layout or from an
        // earlier entry the holder was bound to.
        switch (mList.get(position).getState()) {
            case "0":
                holder.rl_tvcontainer.setBackground(context.getResources().getDrawable(R.drawable.shape_line_pink_corrner));
                holder.tv_state.setText("待接收");
                holder.tv_state.setTextColor(Color.parseColor("#FF6F6F"));
                break;
            case "1":
                holder.rl_tvcontainer.setBackground(context.getResources().getDrawable(R.drawable.shape_line_yellow_corrner));
                holder.tv_state.setText("执行中");
                holder.tv_state.setTextColor(Color.parseColor("#F9A91D"));
                break;
            case "2":
                holder.rl_tvcontainer.setBackground(context.getResources().getDrawable(R.drawable.shape_line_green_corrner));
                holder.tv_state.setText("已完成");
                // The green state takes its colour from a resource, while the other two states use
                // literal hex colours.
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.colorTextGreen));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows nothing.
        return mList.size();
    }

    /**
     * Caches the department text, state label and its bordered container for one row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_tvcontainer;
        private TextView tv_bumen;
        private TextView tv_state;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_bumen = itemView.findViewById(R.id.tv_bumen);
            rl_tvcontainer = itemView.findViewById(R.id.rl_tvcontainer);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }
}
