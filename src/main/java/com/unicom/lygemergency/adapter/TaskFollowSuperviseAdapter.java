/*
 * Binds supervision records through BaseQuickAdapter, which inflates item_task_follow_supervise
 * and calls convert once for each bound item. Five text fields are set in one chained call. The
 * attachment file names are then listed as plain text rows.
 */
package com.unicom.lygemergency.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.SuperviseListBean;

import java.util.List;

public class TaskFollowSuperviseAdapter extends BaseQuickAdapter<SuperviseListBean.DataBeans, BaseViewHolder> {

    public TaskFollowSuperviseAdapter(List<SuperviseListBean.DataBeans> data) {
        super(R.layout.item_task_follow_supervise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperviseListBean.DataBeans data) {
        helper.setText(R.id.tvCreateTime, data.getCreateTime())
                .setText(R.id.tvCreateBy, data.getCreateBy())
                .setText(R.id.tvCreateOrg, data.getCreateOrg())
                .setText(R.id.tvSuperviseOrg, data.getLiableStr())
                .setText(R.id.tvSuperviseContent, data.getContent());

        LinearLayout llAttachment = helper.getView(R.id.llAttachment);
        // Clearing first matters because holders are reused: without it, a reused row would keep
        // the previous record's file names and append the new ones after them. A null or empty
        // attachment list leaves the container empty.
        llAttachment.removeAllViews();
        if (data.getAttachmentVos() != null && !data.getAttachmentVos().isEmpty()) {
            for (SuperviseListBean.DataBeans.Attachment attachment : data.getAttachmentVos()) {
                TextView tv = new TextView(getContext());
                // setTextSize(float) takes scaled pixels, so each file name appears at 16sp.
                tv.setTextSize(16);
                tv.setTextColor(getContext().getResources().getColor(R.color.colorText99999));
                tv.setText(attachment.getFileName());
                llAttachment.addView(tv);
            }
        }
    }
}
