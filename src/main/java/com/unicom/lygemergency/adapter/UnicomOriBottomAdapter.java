/*
 * Lists names in a RecyclerView, one plain string per row, taken from the list and context passed
 * in at construction.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;

import java.util.List;

/**
 * 组织架构下的人员名单（只有姓名）
 */
public class UnicomOriBottomAdapter extends RecyclerView.Adapter<UnicomOriBottomAdapter.MyViewHolder> {
    private List<String> list;
    private Context context;

    public UnicomOriBottomAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and without attaching, so the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_per_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each entry is shown as is; a null entry shows as empty text.
        holder.tv_user_item_name.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the owner must call a notify method
        // after changing the list.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_user_item_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_user_item_name = itemView.findViewById(R.id.tv_user_item_name);
        }
    }
}
