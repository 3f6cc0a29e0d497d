/*
 * Binds event news entries into timeline rows that show time, content, reporting user and
 * organization, with a flow layout of attachment tiles under each row. onBindViewHolder colours
 * row 0 blue and every later row grey, then turns the entry's comma-separated attachment ids into
 * URLs. Each tile finds its file name by matching the id against the separately supplied name
 * list's pid values, and MediaFileUtil decides whether it shows a thumbnail, a play button or
 * neither. Tapping the play button opens VideoPlayerActivity and tapping the thumbnail opens
 * UnicomImagePreviewActivity, each with that tile's URL. The constructor stores both lists as
 * given, so the adapter reads the caller's list objects.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.UnicomImagePreviewActivity;
import com.unicom.lygemergency.activity.VideoPlayerActivity;
import com.unicom.lygemergency.bean.EventNewsInfoBean;
import com.unicom.lygemergency.bean.MediaNameBean;
import com.unicom.lygemergency.util.MediaFileUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EventNewsAdapter extends RecyclerView.Adapter<EventNewsAdapter.MyViewHolder> {

    /**
     * The initial empty list is replaced in the constructor, so rows come from the caller's list.
     */
    private List<EventNewsInfoBean.DataBeans> mList=new ArrayList<>();
    private Context context;
    /**
     * Attachment metadata: an entry whose pid equals an attachment id supplies that attachment's
     * file name, and the file name decides the media type.
     */
    private List<MediaNameBean.DataBeans> mNameString = new ArrayList<>();
    public EventNewsAdapter(List<EventNewsInfoBean.DataBeans> mList, Context context,List<MediaNameBean.DataBeans> mNameString) {
        this.mList = mList;
        this.context = context;
        this.mNameString = mNameString;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_eventnews, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are recycled, so the branches below set every colour, icon and visibility again
        // rather than relying on the previous row's state.
        holder.tv_time.setText(mList.get(position).getCreateTime());
        holder.tv_context.setText(mList.get(position).getContent());
        holder.tvUserName.setText(mList.get(position).getRecordByUserName());
        holder.tvUserOrg.setText(mList.get(position).getReportOrg());
        if (mList.size() > 0) {
            // Row 0 is the highlighted one, with blue text and the blue time marker; any other row
            // gets grey text and the grey marker. Both branches show img_action and hide
            // img_action_normal.
            if (position == 0) {
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.colorText4883F0));
                holder.tv_context.setTextColor(context.getResources().getColor(R.color.colorText4883F0));
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.colorText4883F0));
                holder.tvUserOrg.setTextColor(context.getResources().getColor(R.color.colorText4883F0));
                holder.img_action_normal.setVisibility(View.GONE);
                holder.img_action.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_war_flag).into(holder.img_action);
                Glide.with(context).load(R.drawable.timesblueicon).into(holder.img_timeflag);
            } else {
                holder.img_action_normal.setVisibility(View.GONE);
                holder.img_action.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_war_flag).into(holder.img_action);
                Glide.with(context).load(R.drawable.timesgrayicon).into(holder.img_timeflag);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.colorTextBEC0C3));
                holder.tv_context.setTextColor(context.getResources().getColor(R.color.colorText8A8C93));
                holder.tvUserName.setTextColor(context.getResources().getColor(R.color.colorTextBEC0C3));
                holder.tvUserOrg.setTextColor(context.getResources().getColor(R.color.colorTextBEC0C3));
            }

        }
        // An empty creation time is replaced by the event date, overwriting the text set at the
        // top of the method.
        if(mList.get(position).getCreateTime().equals("")){
            holder.tv_time.setText(mList.get(position).getEventDate());
        }
        // Parallel lists: index i holds the display URL and the raw id of the same attachment. For
        // example, attachments "a1,b2" give two URLs ending in id=a1 and id=b2 and the ids
        // ["a1","b2"].
        List<String> strings = new ArrayList<>();
        List<String> stringsId = new ArrayList<>();
        Object attachments = mList.get(position).getAttachments();
        // An empty attachment value leaves both lists empty, so the tag layout gets no tiles.
        if(!attachments.equals("")){
            String[] split = attachments.toString().split(",");
            for (int i = 0; i < split.length; i++) {
                strings.add("https://attachments.example/gxyz_api/instruction/api/icrAttachment/show/file?id="+split[i]);
                stringsId.add(split[i]);
            }

        }



        // A fresh TagAdapter is built on every bind; inside getView, position is the tile index
        // within this row's attachments and hides the row position.
        holder.rv_tag.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                //附件图片展示模板
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_nine_layout, parent, false);
                ImageView img_back = view.findViewById(R.id.img_back);
                ImageView img_player = view.findViewById(R.id.img_player);
                RelativeLayout container = view.findViewById(R.id.container);
                for (int j = 0; j < mNameString.size() ; j++) {
                    Log.e("flag", "附件信息"+mNameString.get(j).getFileName());
                }
                // Every name entry that matches any attachment is checked, not only the one for
                // this tile. The image and video branches load strings.get(position) each time
                // they match. Only this tile's own entry sets img_player.
                for (int i = 0; i < strings.size(); i++) {
                    for (int j = 0; j < mNameString.size() ; j++) {
                        // A pid match ties this name entry to attachment i; the file name's type
                        // then selects the video, image or plain-file branch.
                        if (mNameString.get(j).getPid().equals(stringsId.get(i))){
                            if (MediaFileUtil.isVideoFileType(mNameString.get(j).getFileName())){
                                if ((position==i)){
                                    img_player.setVisibility(View.VISIBLE);
                                }
                                Glide.with(context).load(strings.get(position)).into(img_back);
                                Log.e("flag", "这个是视频"+i);
                            }else if(MediaFileUtil.isImageFileType(mNameString.get(j).getFileName())){
                                Log.e("flag", "这个是图片");
                                if (position==i) img_player.setVisibility(View.GONE);
                                Glide.with(context).load(strings.get(position)).into(img_back);
                            }else{
                                Log.e("flag", "这个只是文件");
                                // A plain file on this tile hides the thumbnail, so the preview
                                // tap target disappears with it.
                                if (position==i){
                                    img_back.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                //视频播放
               img_player.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入视频播放页面
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        // The player gets the same URL that was loaded as the tile's thumbnail.
                        intent.putExtra("url",strings.get(position));
                        intent.putExtra("title", "视频播放");
                        context.startActivity(intent);
                    }
                });
                img_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("flag", "跳转到图片预览");
                            Intent intent = new Intent(context, UnicomImagePreviewActivity.class);
                            // The preview receives the tile index and this tile's single URL, not
                            // the row's whole URL list.
                            intent.putExtra("pos", position);
                            intent.putExtra("url", strings.get(position).toString());
                            context.startActivity(intent);

                    }
                });
                // Setting a listener makes the container clickable, so taps on it outside the two
                // images do nothing.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return view;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the views of rvview_eventnews once per holder so binds do not repeat findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_action;
        private TextView tv_time;
        private TextView tv_context;
        private ImageView img_action_normal;
        private TagFlowLayout rv_tag;
        private ImageView img_timeflag;
        private TextView tvUserName;
        private TextView tvUserOrg;
        private TagFlowLayout news_tag;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_action=itemView.findViewById(R.id.img_action);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_context = itemView.findViewById(R.id.tv_context);
            img_action_normal = itemView.findViewById(R.id.img_action_normal);
            rv_tag = itemView.findViewById(R.id.rv_tag);
            img_timeflag = itemView.findViewById(R.id.img_timeflag);
            tvUserName = itemView.findViewById(R.id.tv_userName);
            tvUserOrg = itemView.findViewById(R.id.tv_userOrg);
        }
    }
}
