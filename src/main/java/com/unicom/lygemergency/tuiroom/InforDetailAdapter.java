/*
 * Attachment list adapter that reuses the meeting file row layout and opens a tapped file's
 * address with the system viewer.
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
 * 信息详情的附件列表：文件名，点击用系统打开文件地址
 */
public class InforDetailAdapter extends BaseQuickAdapter<InformationShowDetailBean.DataBeans.AttachmentInfoListBeans, BaseViewHolder> {

    /**
     * No click listener is set in this constructor, so taps do nothing.
     */
    public InforDetailAdapter() {
        super(R.layout.item_meeting_file);
    }

    public InforDetailAdapter(List<InformationShowDetailBean.DataBeans.AttachmentInfoListBeans> data, Context context) {
        super(R.layout.item_meeting_file, data);
        // If no app can open the address, startActivity throws ActivityNotFoundException.
        setOnItemClickListener((adapter, view, position) -> context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(getItem(position).getAttachmentUrl()))));
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationShowDetailBean.DataBeans.AttachmentInfoListBeans item) {
        holder.setText(R.id.tv_file_name, item.getFileName());
        // The shared row layout has a time field; it is hidden here with setGone so only the file
        // name shows.
        holder.setGone(R.id.tv_file_time, true);
    }
}
