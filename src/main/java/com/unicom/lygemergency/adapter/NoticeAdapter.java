/*
 * Binds notice beans into a list, writing each bean's title into tv_notice_title and its creation
 * time into tv_time of the row layout passed to the constructor.
 */
package com.unicom.lygemergency.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataBean, BaseViewHolder> {
    public NoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public NoticeAdapter(int layoutResId, @Nullable List<NoticeBean.DataBean> data) {
        super(layoutResId,data);
    }

    /**
     * Called by BaseQuickAdapter once for each bound row, with the holder and that row's bean.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticeBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_notice_title, dataBean.getTitle());
        baseViewHolder.setText(R.id.tv_time,dataBean.getCreateTime());

    }
}
