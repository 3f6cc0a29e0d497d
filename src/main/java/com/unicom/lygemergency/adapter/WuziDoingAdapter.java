/*
 * Lists material dispatch records in rvview_wuzidoing rows, showing the destination, dispatch
 * time, material and quantity, the declaring unit and a contact line. A type string given at
 * construction decides whether the tracking button is visible: "0" hides it, and any other value,
 * including the empty default, shows it. The tracking button starts WuziMapLocationActivity and
 * the detail button starts WuziDetailActivity, each with the record's recordId and a fixed type
 * extra of "0".
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.WuziDetailActivity;
import com.unicom.lygemergency.activity.WuziMapLocationActivity;
import com.unicom.lygemergency.bean.WuziDiaoduBean;

import java.util.List;

public class WuziDoingAdapter extends RecyclerView.Adapter<WuziDoingAdapter.MyVideHolder> {

    private Context context;
    /**
     * Caller's list held by reference; count and binding read it directly, so the caller must
     * notify after changing it.
     */
    private List<WuziDiaoduBean.DataBeans.ListBeans> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Defaults to an empty string so the two-argument constructor shows the tracking button and
     * equals never runs on null; passing null to the three-argument constructor would make the
     * bind throw.
     */
    private String type ="";

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public WuziDoingAdapter(List<WuziDiaoduBean.DataBeans.ListBeans> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    public WuziDoingAdapter(List<WuziDiaoduBean.DataBeans.ListBeans> list, Context context,String type) {
        this.mList = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        // The parent is passed for its layout parameters, with attachToRoot false because
        // RecyclerView attaches the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rvview_wuzidoing, parent, false);
        MyVideHolder holder = new MyVideHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyVideHolder holder, final int position) {
        holder.tv_aim.setText(mList.get(position).getDestination());
        holder.tv_time.setText(mList.get(position).getDispatchTime());
        // Joins the name and quantity with an asterisk, so "Water" and 10 give "Water*10".
        holder.tv_thing.setText(mList.get(position).getMaterialName()+"*"+mList.get(position).getDispatchCount());
        holder.tv_company.setText(mList.get(position).getDeclarationUnitName());
        // A label followed by the contact name, four spaces and the phone number; null parts
        // appear as "null" through concatenation.
        holder.tv_personinfo.setText("物资联系人："+mList.get(position).getMaterialContactUser()+"    "+mList.get(position).getMaterialContactPhone());

        // Both branches run because holders are recycled; otherwise a reused row could keep the
        // visibility left by a previous bind.
        if (type.equals("0")){
            holder.btn_genzong.setVisibility(View.GONE);
        }else {
            holder.btn_genzong.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden; a GONE view cannot be tapped,
        // so it has no effect on those rows.
        holder.btn_genzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, WuziMapLocationActivity.class);
                intent.putExtra("recordId",mList.get(position).getRecordId());
                // The type extra is always "0" here, whatever type the adapter was built with.
                intent.putExtra("type","0");
                context.startActivity(intent);

            }
        });
        holder.btn_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WuziDetailActivity.class);
                intent.putExtra("type","0");
                intent.putExtra("recordId",mList.get(position).getRecordId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per dispatch record; an empty list shows no rows.
        return mList.size();
    }


    /**
     * Caches the row's two buttons and five text fields, found once when the holder is created.
     */
    class MyVideHolder extends RecyclerView.ViewHolder {
        private TextView btn_genzong;
        private TextView btn_look;
        private TextView tv_aim;
        private TextView tv_time;
        private TextView tv_thing;
        private TextView tv_company;
        private TextView tv_personinfo;

        public MyVideHolder(View itemView) {
            super(itemView);
            btn_genzong = itemView.findViewById(R.id.btn_genzong);
            btn_look = itemView.findViewById(R.id.btn_look);
            tv_aim = itemView.findViewById(R.id.tv_aim);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_thing = itemView.findViewById(R.id.tv_thing);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_personinfo = itemView.findViewById(R.id.tv_personinfo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
