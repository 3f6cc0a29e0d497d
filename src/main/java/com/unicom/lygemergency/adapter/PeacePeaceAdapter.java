/*
 * Shows statistic rows, each with a type name, a percentage text, a progress bar driven by the
 * same percentage and a fixed icon. onBindViewHolder reads the list passed to the constructor on
 * every bind, and a null name or proportion leaves that view as the recycled holder last set it.
 * setBgColor sets the progress bar's two colours from colour strings.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.TongjiBean;
import com.unicom.lygemergency.widget.MyProgress;

import java.util.ArrayList;
import java.util.List;

public class PeacePeaceAdapter extends RecyclerView.Adapter<PeacePeaceAdapter.MyViewHolder> {
    /**
     * The empty list here is replaced by the constructor argument, which is kept by reference.
     */
    private List<TongjiBean.DataBeans.ListBeans> mList = new ArrayList<>();
    private Context context;

    public PeacePeaceAdapter(List<TongjiBean.DataBeans.ListBeans> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_tj, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Name and proportion are null-checked separately, so a row missing one field still shows
        // the other.
        if (mList.get(position).getName() != null) {
            holder.tv_type.setText(mList.get(position).getName());
        }
        if (mList.get(position).getProportion() != null) {

            holder.tv_percent.setText(mList.get(position).getProportion());
            // Proportion is expected as a number with an optional percent sign, e.g. "35%"
            // becomes 35 and "12.5%" rounds to 13; other text makes Float.parseFloat throw.
            String replace = mList.get(position).getProportion().replace("%", "");
            holder.procress.setProgress(Math.round(Float.parseFloat(replace)));
        }
        // Every row loads the same drawable, whatever its type name.
        Glide.with(context).load(R.mipmap.zh_huozai).into(holder.img_type);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_percent, tv_type;
        private MyProgress procress;
        private ImageView img_type;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_percent = (TextView) itemView.findViewById(R.id.tv_percent);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            procress = (MyProgress) itemView.findViewById(R.id.procress);
            img_type = (ImageView) itemView.findViewById(R.id.img_type);
        }
    }
    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for text it cannot parse; startcolor sets the progress colour and
     * endColor the end colour.
     */
    private void setBgColor(MyViewHolder holder, String startcolor, String endColor) {
        holder.procress.setEndColor(Color.parseColor(endColor));
        holder.procress.setProgressColor(Color.parseColor(startcolor));
    }

}
