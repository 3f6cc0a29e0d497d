/*
 * Binds event list entries into rows through BaseQuickAdapter, which inflates the layout id given
 * to the constructor and calls convert once per item. Each row shows title, creation time, address
 * detail and a status label that EventStatusEnum looks up from the event's status value.
 */
package com.unicom.lygemergency.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.EventListNewBean;
import com.unicom.lygemergency.constants.EventStatusEnum;

import java.util.List;

public class ExceptionEventAdapter extends BaseQuickAdapter<EventListNewBean.DataBeans, BaseViewHolder> {
    public ExceptionEventAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ExceptionEventAdapter(int layoutResId, @Nullable List<EventListNewBean.DataBeans> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EventListNewBean.DataBeans event) {
        baseViewHolder.setText(R.id.tv_title, event.getTitle());
        // The status label comes from EventStatusEnum.getLaybel rather than the raw status value.
        baseViewHolder.setText(R.id.tv_status, EventStatusEnum.getLaybel(event.getEventStatus()));
        baseViewHolder.setText(R.id.tv_time, event.getCreateTime());
        baseViewHolder.setText(R.id.tv_address, event.getAddrDetail());
    }
}
