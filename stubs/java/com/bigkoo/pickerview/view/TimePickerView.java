/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any registry): a date
 * and/or time chooser built on the platform's DatePicker and TimePicker (seconds are not offered; they are 0), shown
 * as a dialog, with 取消 and 确定; 确定 hands the chosen date to the listener. Only the dialog form is written, the one
 * the app asks for.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog mDialog;
    private final LinearLayout mContainer;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(0xFFFFFFFF);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mContainer.addView(buttons);
        DatePicker datePicker = new DatePicker(context);
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        // A year-and-month type still shows the full date picker here, unlike the library, which
        // shows only the chosen columns.
        if (type[0] || type[1] || type[2]) mContainer.addView(datePicker);
        if (type[3] || type[4]) mContainer.addView(timePicker);
        mDialog = new Dialog(context);
        mDialog.setContentView(mContainer);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        confirm.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    type[3] ? timePicker.getHour() : 0, type[4] ? timePicker.getMinute() : 0, 0);
            mDialog.dismiss();
            listener.onTimeSelect(c.getTime(), v);
        });
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /** The picker's content, the dialog's only view. */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    public void show() {
        mDialog.show();
    }
}
