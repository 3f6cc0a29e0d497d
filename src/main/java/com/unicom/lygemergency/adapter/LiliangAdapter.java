/*
 * Lists team dispatch records from LiliangdiaoduBean in a RecyclerView and opens detail screens
 * from each row. Each row shows the destination, the dispatch time, the team name with its count,
 * the team name alone, and the team leader's name and phone. Two buttons start activities with the
 * row's recordId and a fixed type extra of "1": btn_genzong opens WuziMapLocationActivity and
 * btn_look opens WuziDetailActivity. The type given to the three-argument constructor only decides
 * whether the tracking button is shown; the two-argument constructor leaves it empty, so the
 * button shows.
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
import com.unicom.lygemergency.bean.LiliangdiaoduBean;

import java.util.List;

public class LiliangAdapter extends RecyclerView.Adapter<LiliangAdapter.MyVideHolder> {
    private List<LiliangdiaoduBean.DataBeans.ListBeans> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Defaults to empty so the two-argument constructor still gives bind a non-null value for
     * type.equals; a type passed to the other constructor must also be non-null.
     */
    private String type = "";

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public LiliangAdapter(List<LiliangdiaoduBean.DataBeans.ListBeans> list, Context context) {
        mList = list;
        // Used to build the Intents and call startActivity from the row buttons.
        this.context = context;
    }

    public LiliangAdapter(List<LiliangdiaoduBean.DataBeans.ListBeans> list, Context context, String type) {
        mList = list;
        this.context = context;
        this.type = type;
    }

    private Context context;

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_liliangdoing, parent, false);
        MyVideHolder myVideHolder = new MyVideHolder(inflate);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(MyVideHolder holder, final int position) {
        holder.tv_aim.setText(mList.get(position).getDestination());
        holder.tv_time.setText(mList.get(position).getDispatchTime());
        // Team name and count are joined by an asterisk, e.g. name "A" with number 5 gives "A*5";
        // string concatenation turns a null part into "null".
        holder.tv_thing.setText(mList.get(position).getTeamName()+"*"+mList.get(position).getTeamNumber());
        holder.tv_company.setText(mList.get(position).getTeamName());
        // Leader name and phone follow a fixed prefix and are separated by four spaces.
        holder.tv_personinfo.setText("队伍负责人："+mList.get(position).getTeamPrincipal()+"    "+mList.get(position).getTeamPrincipalPhone());

        // Only type "3" hides the tracking button; every other value, including the default empty
        // string, shows it. Both branches set visibility because holders are recycled.
        if (type.equals("3")) {
            holder.btn_genzong.setVisibility(View.GONE);
        } else {
            holder.btn_genzong.setVisibility(View.VISIBLE);
        }

        // Both click handlers read the list at the position captured at bind time and pass that
        // item's recordId plus type "1" to the target activity.
        holder.btn_genzong.setOnClickListener(v -> {

            Intent intent = new Intent(context, WuziMapLocationActivity.class);
            intent.putExtra("recordId",mList.get(position).getRecordId());
            intent.putExtra("type", "1");
            context.startActivity(intent);

        });
        holder.btn_look.setOnClickListener(v -> {
            Intent intent = new Intent(context, WuziDetailActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("recordId",mList.get(position).getRecordId());
            context.startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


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

    /**
     * Callback for taps by position; the adapter stores it through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
