/*
 * Binds each selected TreeItem to one row of a BaseQuickAdapter list, loading its head image with
 * Glide into a circular view and writing its name beside it.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.tuiroom.membertree.TreeItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 已选参会人员：头像和姓名
 */
public class ChooseMemberAdapter extends BaseQuickAdapter<TreeItem, BaseViewHolder> {
    private final Context mContext;

    public ChooseMemberAdapter(Context context, int layoutResId, List<TreeItem> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TreeItem item) {
        // Glide is tied to the context given at construction, not to the row view. When the load
        // fails, the default head image is shown instead.
        Glide.with(mContext).load(item.getHeadAttachmentUrl()).error(R.mipmap.ic_ming_default_head)
                .into((CircleImageView) baseViewHolder.getView(R.id.iv_member));
        baseViewHolder.setText(R.id.user_name, item.name);
    }
}
