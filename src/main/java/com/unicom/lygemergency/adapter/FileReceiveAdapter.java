/*
 * Shows received files in a RecyclerView, each row reusing the task row layout. A row shows the
 * title, the receive status label, the publishing unit with its urgency, and the publish time from
 * one FileReceiveBean.DataBean. The list is held by reference, so the owner changes it and
 * notifies the adapter itself. Taps are forwarded as adapter positions to a listener set after
 * construction.
 */
package com.unicom.lygemergency.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.FileReceiveBean;
import com.unicom.lygemergency.constants.FileReceiveEnum;
import com.unicom.lygemergency.constants.ReceiveLevelEnum;

import java.util.List;

/**
 * 收到的文件列表：标题、签收状态、发文单位与缓急、发文时间
 */
public class FileReceiveAdapter extends RecyclerView.Adapter<FileReceiveAdapter.Holder> {
    private final List<FileReceiveBean.DataBean> list;
    /**
     * Reuses the click interface declared in TaskReceiveAdapter. It stays null until a listener is
     * set, and taps are ignored until then.
     */
    private TaskReceiveAdapter.OnItemClickListener mOnItemClickListener;

    public FileReceiveAdapter(List<FileReceiveBean.DataBean> list) {
        this.list = list;
    }

    public void setmOnItemClickListener(TaskReceiveAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
        // layout params still come from the parent.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_task_receive, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FileReceiveBean.DataBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // The status code becomes display text through FileReceiveEnum.
        holder.tvStatus.setText(FileReceiveEnum.getLaybel(bean.getReceiveStatus()));
        // The urgency code becomes text through ReceiveLevelEnum, joined to the unit by two
        // spaces, e.g. "A" and "B" give "A  B". A null unit prints as "null".
        holder.tvDept.setText(bean.getPublishUnitStr() + "  " + ReceiveLevelEnum.getText(bean.getPublishLevel()));
        holder.tvTime.setText(bean.getPublishTime());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, so it follows later
            // inserts and moves. It is RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four text views once per inflated row, so binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle, tvStatus, tvDept, tvTime;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_receive_title);
            tvStatus = itemView.findViewById(R.id.tv_receive_status);
            tvDept = itemView.findViewById(R.id.tv_receive_dept);
            tvTime = itemView.findViewById(R.id.tv_receive_time);
        }
    }
}
