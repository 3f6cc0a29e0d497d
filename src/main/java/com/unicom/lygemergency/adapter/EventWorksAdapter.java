/*
 * Lists on-site work members, one row each, showing the organization in two fields, the member
 * name and the phone number. The phone icon on each row opens the dialer with that row's number.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.MemberChuBean;

import java.util.ArrayList;
import java.util.List;

public class EventWorksAdapter extends RecyclerView.Adapter<EventWorksAdapter.MyViewHolder> {
    private List<MemberChuBean.DataBeans> mList = new ArrayList<>();
    private Context context;

    public EventWorksAdapter(List<MemberChuBean.DataBeans> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_eventworks, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The same organization value fills both bumen and tv_connect_belongs.
        holder.bumen.setText(mList.get(position).getOnsiteOrg());
        holder.tv_connect_name.setText(mList.get(position).getOnsiteUser());
        holder.tv_number.setText(mList.get(position).getPhoneNo());
        holder.tv_connect_belongs.setText(mList.get(position).getOnsiteOrg());
        // The listener reads the row through the position captured at bind time. ACTION_DIAL only
        // opens the dialer with the number filled in, so no call starts without the user; a number
        // "123" gives the URI tel:123.
        holder.img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getPhoneNo()));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout head_container;
        private TextView bumen;
        private TextView tv_connect_name;
        private TextView tv_number;
        private TextView tv_connect_belongs;
        private ImageView img_phone;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            head_container = itemView.findViewById(R.id.head_container);
            bumen = itemView.findViewById(R.id.bumen);
            tv_connect_name = itemView.findViewById(R.id.tv_connect_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_connect_belongs = itemView.findViewById(R.id.tv_connect_belongs);
            img_phone = itemView.findViewById(R.id.img_phone);
        }
    }
}
