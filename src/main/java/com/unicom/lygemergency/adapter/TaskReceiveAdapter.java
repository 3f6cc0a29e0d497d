/*
 * Shows the user's tasks in a RecyclerView, one row per TaskReceiveBean.DataBean showing title,
 * status label, publishing party and deadline. Taps are reported by adapter position through the
 * OnItemClickListener interface declared here, which FileReceiveAdapter also uses. The list is
 * held by reference and read at bind time.
 */
package com.unicom.lygemergency.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.TaskReceiveBean;
import com.unicom.lygemergency.constants.TaskReceiveEnum;

import java.util.List;

/**
 * 我的任务列表：标题、状态、发布单位、截止时间
 */
public class TaskReceiveAdapter extends RecyclerView.Adapter<TaskReceiveAdapter.Holder> {
    private final List<TaskReceiveBean.DataBean> list;
    /**
     * Null until setmOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public TaskReceiveAdapter(List<TaskReceiveBean.DataBean> list) {
        this.list = list;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_task_receive, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TaskReceiveBean.DataBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTaskTitle());
        // TaskReceiveEnum turns the status code into its label.
        holder.tvStatus.setText(TaskReceiveEnum.getLaybel(bean.getStatus()));
        holder.tvDept.setText(bean.getPname());
        // The deadline string is shown exactly as received, with no formatting.
        holder.tvTime.setText(bean.getEndTime());
        holder.itemView.setOnClickListener(v -> {
            // Taken at tap time, the position follows moves since binding. During removal it is
            // RecyclerView.NO_POSITION (-1), which a listener should check before indexing its
            // list.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A single-method callback, so a lambda fits. It receives the adapter position, not the item,
     * and the caller looks the item up in its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Has the same layout ids as FileReceiveAdapter's holder, looked up once per inflated row.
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
