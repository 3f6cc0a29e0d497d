// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), not served by any registry:
// a plain single-choice list dialog; "确定" reports the checked row as options1 (options2/3 are 0), "取消" closes it.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        items.addAll(optionsItems);
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        int[] checked = {selected >= 0 && selected < labels.length ? selected : 0};
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        int pad = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad / 2);
        if (options.titleSize > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setCustomTitle(title)
                .setSingleChoiceItems(labels, checked[0], (d, which) -> checked[0] = which)
                .setPositiveButton("确定", (d, which) -> {
                    if (labels.length > 0) options.listener.onOptionsSelect(checked[0], 0, 0, null);
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.setOnShowListener(d -> {
            if (options.submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
            if (options.cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
            ListView list = dialog.getListView();
            if (options.dividerColor != 0 && list != null) {
                list.setDivider(new ColorDrawable(options.dividerColor));
                list.setDividerHeight(1);
            }
        });
        dialog.show();
    }
}
