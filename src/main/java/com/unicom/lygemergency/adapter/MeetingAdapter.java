/*
 * Binds meeting Records into rows through BaseQuickAdapter, which inflates the given layout and
 * calls convert for each item. convert formats the start time as a month value and the start and
 * end times as hours via TimeUtil, joins them into a range, and maps the status code to a label.
 */
package com.unicom.lygemergency.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.meeting.Records;
import com.unicom.lygemergency.util.TimeUtil;

import java.util.List;

public class MeetingAdapter extends BaseQuickAdapter<Records, BaseViewHolder> {

    public MeetingAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MeetingAdapter(int layoutResId, List<Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Records item) {
        // An empty or null time gives an empty string instead of being parsed, so a missing end
        // time leaves a range that ends at the dash.
        helper.setText(R.id.meeting_time, TextUtils.isEmpty(item.getStartTime()) ? "" :
                TimeUtil.millionsToMonth(TimeUtil.dataToMillions(item.getStartTime())));
        helper.setText(R.id.meeting_name, item.getMeetingTheme());
        String start = TextUtils.isEmpty(item.getStartTime()) ? "" : TimeUtil
                .millionsToHour(TimeUtil.dataToMillions(item.getStartTime()));
        String end = TextUtils.isEmpty(item.getEndTime()) ? "" : TimeUtil
                .millionsToHour(TimeUtil.dataToMillions(item.getEndTime()));
        String start_end = start + "-" + end;
        helper.setText(R.id.meeting_start_end, start_end);
        helper.setText(R.id.meeting_room_no, item.getMeetingId());
        String status = "";
        // Status "0", "1" and "2" each get a fixed label; any other code leaves the status text
        // empty.
        if ("0".equals(item.getMeetingStatus())) {
            status = "未开始";
        }
        if ("1".equals(item.getMeetingStatus())) {
            status = "已开始";

        } else if ("2".equals(item.getMeetingStatus())) {
            status = "已结束";

        }
        helper.setText(R.id.meeting_status, status);

    }
}
