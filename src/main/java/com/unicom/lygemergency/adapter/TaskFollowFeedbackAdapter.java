/*
 * Shows a task's feedback history: each row has a time, a department name, the content, a status
 * badge and a flow of attachment thumbnails. The status text chooses the badge text, text color,
 * row background and flag icon. Attachments become TagFlowLayout tags. Tapping a tag's image opens
 * UnicomImagePreviewActivity, and its play icon, shown for video files, opens VideoPlayerActivity.
 * The list and context come from the constructor and are read on every bind and click. The context
 * serves Glide loading, resource lookups and activity starts.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.UnicomImagePreviewActivity;
import com.unicom.lygemergency.activity.VideoPlayerActivity;
import com.unicom.lygemergency.bean.FeedbackHistoryBean;
import com.unicom.lygemergency.util.MediaFileUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskFollowFeedbackAdapter extends RecyclerView.Adapter<TaskFollowFeedbackAdapter.MyVideHolder> {

    private List<FeedbackHistoryBean.DataBeans> list;
    public TaskFollowFeedbackAdapter(List<FeedbackHistoryBean.DataBeans> list,Context context) {
        this.list = list;
        this.context=context;
    }

    private Context context;

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from (viewGroup.getContext()).inflate(R.layout.rvviiew_taskfeedback, viewGroup,false);
        MyVideHolder myVideHolder = new MyVideHolder(view);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(MyVideHolder viewHolder, int i) {
        viewHolder.tv_time.setText (list.get(i).getTime());
        viewHolder.tv_bumen.setText (list.get(i).getOrgName());
        viewHolder.tv_uploadinfo.setText (list.get(i).getContent());
        // Status must be non-null, because toString() is called on it. An empty string is handled
        // like "执行中" and gets the yellow text, yellow background and orange flag. "已完成" gets the
        // green text color, green background and blue flag. Any other value matches no case and
        // leaves these four views as they were.
        switch (list.get(i).getStatus().toString()) {
            case "":
            case "执行中":
                viewHolder.tv_state.setText("执行中");
                viewHolder.tv_state.setTextColor(Color.parseColor("#F9A91D"));
                viewHolder.rv_container.setBackground(context.getResources().getDrawable(R.drawable.shape_line_yellow_corrner));
                Glide.with(context).load(context.getDrawable(R.drawable.icon_line_ori)).into(viewHolder.img_flag);
                break;
            case "已完成":
                viewHolder.tv_state.setText("已完成");
                viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.colorTextGreen));
                viewHolder.rv_container.setBackground(context.getResources().getDrawable(R.drawable.shape_line_green_corrner));
                Glide.with(context).load(context.getDrawable(R.drawable.icon_line_blue)).into(viewHolder.img_flag);
                break;
        }

        // A null list clears the tags left on a recycled holder.
        final List<FeedbackHistoryBean.DataBeans.AttachmentListBeans> attachmentList = list.get(i).getAttachmentList();

        if (attachmentList != null) {
            // Logs each attachment's pid under the "flkg" tag. Every pid must be non-null, because
            // toString() is called on it.
            for (int j = 0; j < attachmentList.size(); j++) {
                Log.e("flkg", "附件ids：" + attachmentList.get(j).getPid().toString());
            }
            // The tag adapter is rebuilt on each bind, so setAdapter replaces the tags of the
            // holder's previous row. getView runs once per attachment: it inflates a
            // feedback_layout tag and loads the attachment URL into img_back through Glide.
            TagAdapter tagAdapter = new TagAdapter(attachmentList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_layout, parent, false);
                    ImageView img_back = view.findViewById(R.id.img_back);
                    ImageView img_player = view.findViewById(R.id.img_player);

                    Glide.with(context).load(attachmentList.get(position).getAttachmentUrl()).into(img_back);

                    // Show the play icon only on video attachments
                    for (int j = 0; j < attachmentList.size(); j++) {
                        if (MediaFileUtil.isVideoFileType(attachmentList.get(position).getFileName())) {
                            if (position == j) {
                                img_player.setVisibility(View.VISIBLE);
                            }
                        } else {
                            img_player.setVisibility(View.GONE);
                        }
                    }
                    // The listener is attached whether or not the icon is visible. On a tap it
                    // sends this attachment's URL and the fixed title "视频播放" to the player.
                    img_player.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoPlayerActivity.class);
                            intent.putExtra("url", attachmentList.get(position).getAttachmentUrl().toString());
                            intent.putExtra("title", "视频播放");
                            context.startActivity(intent);
                        }
                    });
                    // Tapping the thumbnail opens the preview with this tag's index as "pos" and
                    // its URL; for example, the third tag sends pos 2.
                    img_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, UnicomImagePreviewActivity.class);
                            intent.putExtra("pos", position);
                            intent.putExtra("url", attachmentList.get(position).getAttachmentUrl().toString());
                            context.startActivity(intent);
                        }
                    });

                    return view;
                }


            };
            viewHolder.rv_tag.setAdapter(tagAdapter);
        } else {
            viewHolder.rv_tag.removeAllViews();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once, when the row is inflated, for reuse on every bind.
     */
    class MyVideHolder extends RecyclerView.ViewHolder {
        ImageView img_flag;
        TextView tv_time;
        RelativeLayout rv_container;
        TextView tv_state;
        TextView tv_bumen;
        TextView tv_uploadinfo;
        private TagFlowLayout rv_tag;

        public MyVideHolder(View itemView) {
            super(itemView);
            img_flag = itemView.findViewById(R.id.img_flag);
            tv_time = itemView.findViewById(R.id.tv_time);
            rv_container = itemView.findViewById(R.id.rv_container);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_bumen = itemView.findViewById(R.id.tv_bumen);
            tv_uploadinfo = itemView.findViewById(R.id.tv_uploadinfo);
            rv_tag = itemView.findViewById(R.id.rv_tag);


        }
    }
}
