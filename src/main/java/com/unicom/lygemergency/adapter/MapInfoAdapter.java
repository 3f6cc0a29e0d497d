/*
 * Shows nearby search results from AroundSearchInfoBean in a RecyclerView and opens
 * MapSearchResultActivity for a tapped row. onBindViewHolder builds each line from a fixed prefix
 * plus a bean field, and for unit, number, contact and distance it uses a fixed placeholder when
 * the field is null. Tapping a row's container passes the whole bean as a Serializable extra.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.MapSearchResultActivity;
import com.unicom.lygemergency.bean.AroundSearchInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapInfoAdapter extends RecyclerView.Adapter<MapInfoAdapter.MyViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, so the caller's list is what
     * gets shown and counted.
     */
    private List<AroundSearchInfoBean.DataBeans> mList = new ArrayList<>();
    private Context context;

    public MapInfoAdapter(List<AroundSearchInfoBean.DataBeans> list, Context context) {
        mList = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_map_info, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (mList.get(position).getName() != null) {
            holder.tv_type.setText(mList.get(position).getName());
        }

        // The company line keeps its prefix in both branches; a null unit name shows a placeholder
        // after it.
        if (mList.get(position).getUnitName() != null) {

            holder.tv_company.setText("单位：" + mList.get(position).getUnitName());
        } else {
            holder.tv_company.setText("单位：未标明");
        }

        if (mList.get(position).getNum() != null) {
            holder.tv_number.setText("数量：" + mList.get(position).getNum());

        } else {
            holder.tv_number.setText("数量：未标明");
        }

        // The contact line has three outcomes: contact and phone give "contact/phone", a contact
        // without a phone gives the contact plus a no-phone placeholder, and no contact gives one
        // placeholder even if a phone exists.
        if (mList.get(position).getContacts() != null) {
            if (mList.get(position).getContactsPhone()!=null){
                holder.tv_connect.setText("联系人/电话:" + mList.get(position).getContacts()+"/"+mList.get(position).getContactsPhone());
            }else {
                holder.tv_connect.setText("联系人/电话:" + mList.get(position).getContacts()+"/暂无电话");

            }

        } else {
            holder.tv_connect.setText("联系人/电话:暂无");
        }

        // The distance sits between a prefix and a kilometre unit, e.g. a distance of 3 shows as
        // prefix + "3" + unit.
        if (mList.get(position).getDistance() != null) {
            holder.tv_dis.setText("距离事发地：" + mList.get(position).getDistance()+"公里");

        } else {
            holder.tv_dis.setText("距离事发地：未标明");
        }

        // The bean at the bound position is cast to Serializable for the Intent extra; the cast
        // throws ClassCastException if the bean type does not implement it.
        holder.ll_home.setOnClickListener(v -> {
            Intent intent = new Intent(context, MapSearchResultActivity.class);
            intent.putExtra("infoBean", (Serializable) mList.get(position));
            context.startActivity(intent);

        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the row's five text lines and its clickable container, looked up once per inflated
     * row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_type;
        private TextView tv_company;
        private TextView tv_number;
        private TextView tv_connect;
        private TextView tv_dis;
        private LinearLayout ll_home;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_connect = itemView.findViewById(R.id.tv_connect);
            tv_dis = itemView.findViewById(R.id.tv_dis);
            ll_home = itemView.findViewById(R.id.ll_home);
        }
    }
}
