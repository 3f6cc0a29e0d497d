/*
 * Renders an event's handling history as a list with several layouts. getItemViewType maps each
 * record's title string to a number from 1 to 5, onCreateViewHolder inflates the layout and holder
 * for that number, and onBindViewHolder chooses what to fill by testing the holder's class. Every
 * row shows the record's handle date; start and level-change rows split the content on commas into
 * name and level, while the other rows show the content whole.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.EventBackBean;

import java.util.ArrayList;
import java.util.List;

public class EventRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These constants must equal the literals returned by getItemViewType, or rows fall to the
     * default layout.
     */
    private final int TYPE1 = 1;
    private final int TYPE2 = 2;
    private final int TYPE3 = 3;
    private final int TYPE4 = 4;
    private final int TYPE5 = 5;

    private List<EventBackBean.DataBeans> mList = new ArrayList<>();
    private Context context;

    public EventRecordAdapter(List<EventBackBean.DataBeans> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 gets UploadHolder and type 3 gets EditHolder. An unmatched title gives type 0,
        // which inflates the start layout but wraps it in EditHolder, so that row binds as an edit
        // row: the time goes to tv_time and the full content to tv_level.
        switch (viewType) {
            case TYPE1:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_multstartview, parent, false);
                StartHolder startHolder = new StartHolder(inflate);
                return startHolder;
            case TYPE2:
                View inflateupload = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_multuploadview, parent, false);
                UploadHolder uploadHolder = new UploadHolder(inflateupload);
                return uploadHolder;
            case TYPE3:
                View inflateedit = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_multeditview, parent, false);
                EditHolder editHolder = new EditHolder(inflateedit);
                return editHolder;
            case TYPE4:
                View viewover = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_multoverview, parent, false);
                OverHolder overHolder = new OverHolder(viewover);
                return overHolder;
            case TYPE5:
                View viewchange = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_multchangeview, parent, false);
                EventChangeHolder editHolderchange = new EventChangeHolder(viewchange);
                return editHolderchange;
            default:
                View inflateedits = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_multstartview, parent, false);
                EditHolder holder = new EditHolder(inflateedits);
                return holder;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, not view type; the order of the checks does not matter
        // because each holder extends RecyclerView.ViewHolder directly.
        if (holder instanceof StartHolder) {
            StartHolder startHolder = (StartHolder) holder;
            String content = mList.get(position).getContent();
            // Content "name,level" such as "X,II" puts "X" in tv_name and "II" in tv_level; with
            // no comma neither view is written. The loop repeats the same two assignments once per
            // part.
            String[] split = content.split(",");

            for (int i = 0; i < split.length; i++) {
                if (split.length > 1) {
                    startHolder.tv_name.setText(split[0]);
                    startHolder.tv_level.setText(split[1]);
                }

            }
            startHolder.tv_time.setText(mList.get(position).getHandleDate());

        } else if (holder instanceof EditHolder) {
            EditHolder editHolder = (EditHolder) holder;
            editHolder.tv_time.setText(mList.get(position).getHandleDate());
            // A null content leaves tv_level as it was.
            if (mList.get(position).getContent() != null) {
                editHolder.tv_level.setText(mList.get(position).getContent());
            }

        } else if (holder instanceof UploadHolder) {
            UploadHolder uploadHolder = (UploadHolder) holder;
            uploadHolder.tv_time.setText(mList.get(position).getHandleDate());
            if (mList.get(position).getContent() != null) {
                uploadHolder.tv_names.setText(mList.get(position).getContent());
            }
            ((UploadHolder) holder).tv_level.setVisibility(View.GONE);
        } else if (holder instanceof EventChangeHolder) {
            EventChangeHolder startHolder = (EventChangeHolder) holder;
            String content = mList.get(position).getContent();
            // Same comma rule as start rows: at least two parts are needed before name and level
            // are written.
            String[] split = content.split(",");

            for (int i = 0; i < split.length; i++) {
                if (split.length > 1) {
                    startHolder.tv_name.setText(split[0]);
                    startHolder.tv_level.setText(split[1]);
                }

            }
            startHolder.tv_time.setText(mList.get(position).getHandleDate());
        } else if (holder instanceof OverHolder) {
            OverHolder overHolder = (OverHolder) holder;
            overHolder.tv_time.setText(mList.get(position).getHandleDate());
            overHolder.tv_name.setText(mList.get(position).getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        String title = mList.get(position).getTitle();
        // Switching on a String throws NullPointerException when the title is null.
        switch (title) {
            case "启动预案":
                type = 1;
                break;
            case "编辑事件":
                type = 2;
                break;
            case "事件续报":
                type = 3;
                break;
            case "事件办结":
                type = 4;
                break;
            case "预案等级变更":
                type = 5;
                break;
        }
        // Any title not listed keeps type 0 and reaches the default branch of onCreateViewHolder.
        return type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holder for type 1 rows: name and level from the split content, plus the handle time.
     */
    class StartHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_level;

        public StartHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_level = itemView.findViewById(R.id.tv_level);
        }
    }

    /**
     * Holder for type 3 rows and for rows whose title matches no case.
     */
    class EditHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_level;

        public EditHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_level = itemView.findViewById(R.id.tv_level);
        }
    }

    /**
     * Holder for type 2 rows; tv_level is hidden on bind and tv_names carries the content.
     */
    class UploadHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_level;
        private TextView tv_names;

        public UploadHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_names = itemView.findViewById(R.id.tv_names);
        }
    }

    /**
     * Holder for type 4 rows: handle time and the whole content as the name.
     */
    class OverHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_name;

        public OverHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

  /**
   * Holder for type 5 rows, with the same three views as StartHolder and bound by the same split
   * rule.
   */
  class EventChangeHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_level;

        public EventChangeHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_level = itemView.findViewById(R.id.tv_level);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
