/*
 * List adapter for shared meeting files; each row shows the file name and upload time.
 */
package com.unicom.lygemergency.tuiroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.lygemergency.R;

import java.util.List;

/**
 * 会议共享文件列表：文件名和上传时间，点击用系统打开文件地址
 */
public class DocShareAdapter extends BaseQuickAdapter<DocShareBean.DataBeans.AttachmentVoBeans, BaseViewHolder> {

    /**
     * This constructor sets no click listener, so rows do nothing when tapped.
     */
    public DocShareAdapter() {
        super(R.layout.item_meeting_file);
    }

    public DocShareAdapter(List<DocShareBean.DataBeans.AttachmentVoBeans> data, Context context) {
        super(R.layout.item_meeting_file, data);
        // A tap asks the system to view the file's address; if no app can open it, startActivity
        // throws ActivityNotFoundException.
        setOnItemClickListener((adapter, view, position) -> context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getItem(position).getAttachmentUrl()))));
    }

    @Override
    protected void convert(BaseViewHolder holder, DocShareBean.DataBeans.AttachmentVoBeans item) {
        holder.setText(R.id.tv_file_name, item.getFileName());
        holder.setText(R.id.tv_file_time, item.getUploadTime());
    }
}
