/*
 * Renders feedback entries as RecyclerView rows showing name, time, content and a flow of
 * attachment thumbnails. onBindViewHolder splits an entry's comma-separated attachment ids into
 * two parallel lists, thumbnail URLs and raw ids. It gives a TagAdapter over the URLs to the row's
 * TagFlowLayout. Each tile loads its image with Glide and matches its id against mNameString, the
 * attachment metadata from the constructor, to decide whether to show a play button. Tapping the
 * button opens VideoPlayerActivity, and tapping the image opens UnicomImagePreviewActivity, both
 * with the tile's URL.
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
import com.unicom.lygemergency.bean.MediaNameBean;
import com.unicom.lygemergency.bean.MytaskDetailBean;
import com.unicom.lygemergency.util.MediaFileUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BackInfoAdapter extends RecyclerView.Adapter<BackInfoAdapter.MyVideHolder> {
    private List<MytaskDetailBean.DataBeans.FeedbackListBeans> list;
    private Context context;
    /**
     * Attachment metadata matched by pid; with the two-argument constructor it stays empty, so
     * every tile keeps the layout's default play-button visibility.
     */
    private List<MediaNameBean.DataBeans> mNameString =new ArrayList<>();
    public BackInfoAdapter(List<MytaskDetailBean.DataBeans.FeedbackListBeans> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public BackInfoAdapter(List<MytaskDetailBean.DataBeans.FeedbackListBeans> list, Context context,List<MediaNameBean.DataBeans> nameString) {
        this.list = list;
        this.context = context;
        // The caller's list is stored by reference and read again on every tile bind.
        this.mNameString=nameString;
    }

    @NonNull
    @Override
    public MyVideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.back_ada_layout, parent, false);
        MyVideHolder myVideHolder = new MyVideHolder(inflate);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(final MyVideHolder holder, final int position) {
        holder.back_tv_name.setText(list.get(position).getRealName());
        holder.back_tv_time.setText(list.get(position).getCreateTime());
        holder.back_tv_context.setText(list.get(position).getContent());


        // strings and stringsId are parallel: index i in one always names the same attachment as
        // index i in the other, which the tile code relies on.
        final List<String> strings=new ArrayList<>();
        final List<String> stringsId=new ArrayList<>();
        // Comma-separated attachment ids; e.g. "a,b" gives two thumbnail URLs and two ids at
        // matching indexes. A null value means no attachments.
        Object attachmentIds = list.get(position).getAttachmentIds();
        // An empty string is treated like null, leaving both lists empty and the row with no
        // tiles.
        if(attachmentIds != null && !attachmentIds.equals("")){
            String[] split = attachmentIds.toString().split(",");
            for(int i=0;i<split.length;i++){
                strings.add("https://api.emergency.example/gxyz_api/instruction/api/icrAttachment/show/file?id="+split[i]);
                stringsId.add(split[i]);
            }
        }


        // A new TagAdapter is built on every bind, so a recycled row never shows the previous
        // entry's attachments.
        holder.rv_tag.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, final int position, String o) {


                final View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_nine_layout, parent, false);
                ImageView img_back = (ImageView) view.findViewById(R.id.img_back);
                ImageView img_player = (ImageView) view.findViewById(R.id.img_player);
                RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
                Glide.with(context).load(strings.get(position)).into(img_back);

                for(int i=0;i< mNameString.size();i++){
                    Log.e("flag", "附件信息"+mNameString.get(i).getFileName());
                }

                    // show the play button only when this tile's attachment is a video
                    for(int i=0;i<strings.size();i++){
                        // Only the pass where i equals this tile's position changes visibility.
                        // E.g. tile 1 with id "9" and a metadata entry with pid "9" whose name
                        // MediaFileUtil reports as video gets VISIBLE. Other passes only log. If
                        // several entries share that pid, the last one checked decides.
                        for(int j=0;j< mNameString.size();j++){
                            if(mNameString.get(j).getPid().equals(stringsId.get(i))){
                                if(MediaFileUtil.isVideoFileType( mNameString.get(j).getFileName())){
                                    if(position == i){
                                        img_player.setVisibility(View.VISIBLE);
                                    }

                                    Log.e("flag","这个是视频"+i);
                                }else {
                                    Log.e("flag","这个不是视频"+i);
                                    if(position == i){
                                        img_player.setVisibility(View.GONE);
                                    }
                                }


                            }

                        }

                }

                img_player.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent=new Intent(context, VideoPlayerActivity.class);
                                    // The player receives the same show/file URL used for the
                                    // thumbnail, so video and thumbnail share one endpoint per id.
                                    intent.putExtra("url",strings.get(position));
                                    intent .putExtra("title","视频播放");
                                    context.startActivity(intent);
                                }
                            });

                img_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UnicomImagePreviewActivity.class);
                        // The preview gets both the tile index and that tile's URL.
                        intent.putExtra("pos", position);
                        intent.putExtra("url", strings.get(position));
                      context.startActivity(intent);
                    }
                });


                // Setting an empty listener makes the container clickable, so taps outside the two
                // images are absorbed with no action.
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
        return list.size();
    }

    class  MyVideHolder extends RecyclerView.ViewHolder{
        TextView back_tv_name;
        TextView back_tv_time;
        TextView back_tv_context;
        ImageView back_img_header;
        private TagFlowLayout rv_tag;
        public MyVideHolder(@NonNull View itemView) {
            super(itemView);
            back_tv_name = (TextView) itemView.findViewById(R.id.back_tv_name);
            back_tv_time = (TextView) itemView.findViewById(R.id.back_tv_time);
            back_tv_context = (TextView) itemView.findViewById(R.id.back_tv_context);
            back_img_header = (ImageView) itemView.findViewById(R.id.back_img_header);
            rv_tag = (TagFlowLayout) itemView.findViewById(R.id.rv_tag);

        }
    }
}
