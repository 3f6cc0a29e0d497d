/*
 * Shows a tree of groups and organization units as a flat list with four item types: 0 is a group
 * header and 1 to 3 are successive levels of units. Each item's getItemType picks the layout
 * registered in the constructor, and convert casts the item back to the bean class tied to that
 * number. Rows of levels 1 to 3 show an organization name and a flag icon chosen by whether the
 * unit has child units.
 */
package com.unicom.lygemergency.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.ZhihuiListNewBean;

import java.util.List;

public class FireMemberAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public FireMemberAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match the cases in convert and the values the beans return from
        // getItemType.
        addItemType(0, R.layout.item_fire_header);
        addItemType(1, R.layout.item_fire_group_1);
        addItemType(2, R.layout.item_fire_group_2);
        addItemType(3, R.layout.item_fire_group_3);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        int type = multiItemEntity.getItemType();
        switch (type) {
            case 0:
                // The cast holds only while type 0 items are GroupBean instances; another class
                // reporting type 0 would throw ClassCastException.
                ZhihuiListNewBean.DataBeans.GroupBean groupBean = (ZhihuiListNewBean.DataBeans.GroupBean) multiItemEntity;
                //设置分组头
                baseViewHolder.setText(R.id.tvGroupName, groupBean.getGroupName()).setBackgroundResource(R.id.ivGroup, groupBean.getImgRes())
                        //无父id不显示
                        .setGone(R.id.ivFlag, TextUtils.isEmpty(groupBean.getPid()));
                break;
            case 1:
                ZhihuiListNewBean.DataBeans dataBeans = (ZhihuiListNewBean.DataBeans) multiItemEntity;

                //设置标题
                baseViewHolder.setText(R.id.tvGroupName1, dataBeans.getOrgName())
                        .setBackgroundResource(R.id.ivFlag1, (dataBeans.getIcrReserveUnits() == null || dataBeans.getIcrReserveUnits().isEmpty()) ?
                                R.drawable.icon_downflag : R.drawable.icon_upflag);
                break;
            case 2:
                ZhihuiListNewBean.DataBeans.IcrReserveUnitsBeans icrReserveUnitsBeans2 = (ZhihuiListNewBean.DataBeans.IcrReserveUnitsBeans) multiItemEntity;
                //设置标题
                baseViewHolder.setText(R.id.tvGroupName2, icrReserveUnitsBeans2.getOrgName())
                        .setBackgroundResource(R.id.ivFlag2, (icrReserveUnitsBeans2.getIcrReserveUnits() == null || icrReserveUnitsBeans2.getIcrReserveUnits().isEmpty()) ?
                                R.drawable.icon_downflag : R.drawable.icon_upflag);
                break;
            case 3:
                ZhihuiListNewBean.DataBeans.IcrReserveUnitsBeans icrReserveUnitsBeans3 = (ZhihuiListNewBean.DataBeans.IcrReserveUnitsBeans) multiItemEntity;
                //设置标题
                baseViewHolder.setText(R.id.tvGroupName3, icrReserveUnitsBeans3.getOrgName())
                        .setBackgroundResource(R.id.ivFlag3, (icrReserveUnitsBeans3.getIcrReserveUnits() == null || icrReserveUnitsBeans3.getIcrReserveUnits().isEmpty()) ?
                                R.drawable.icon_downflag : R.drawable.icon_upflag);
                break;
            // Any other type binds nothing, leaving the row as inflated.
            default:
                break;
        }
    }
}
