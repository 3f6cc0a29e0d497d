/*
 * Binds each MediaNameBean.DataBeans attachment to a row of the supplied layout by writing its
 * file name into tv_file_name, with BaseQuickAdapter handling holder creation and the data list.
 */
package com.unicom.lygemergency.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.MediaNameBean;

import java.util.List;

class AttamentAdapter extends BaseQuickAdapter<MediaNameBean.DataBeans,BaseViewHolder> {


    public AttamentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AttamentAdapter(int layoutResId, @Nullable List<MediaNameBean.DataBeans> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MediaNameBean.DataBeans dataBeans) {
        // Only the file name is shown, so the layout passed in must contain tv_file_name.
        baseViewHolder.setText(R.id.tv_file_name,dataBeans.getFileName());
    }
}
