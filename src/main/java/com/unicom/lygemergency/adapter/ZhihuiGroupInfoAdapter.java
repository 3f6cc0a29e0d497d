/*
 * Shows a list of entries that are either of type user or of some other type, and reports row taps
 * back to the owner by position. onBindViewHolder sets the name, picks the icon and shows or hides
 * the post line according to the entry type. It also attaches a click handler to each row
 * container, and that handler forwards the tap to the listener registered through
 * setOnItemClickListener. The listener is read only when a tap happens, so it must be set before
 * the first tap rather than before binding.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.ZhihuiOrgandPerBean;

import java.util.List;

public class ZhihuiGroupInfoAdapter extends RecyclerView.Adapter<ZhihuiGroupInfoAdapter.MyVideHolder> {

    /**
     * One callback shared by every row. It stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private List<ZhihuiOrgandPerBean.DataBeans> list;
    private Context context;

    public ZhihuiGroupInfoAdapter(List<ZhihuiOrgandPerBean.DataBeans> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhihui_group_view, parent, false);
        MyVideHolder myVideHolder = new MyVideHolder(inflate);
        return myVideHolder;
    }


    @Override
    public void onBindViewHolder(MyVideHolder holder, final int position) {
        holder.zhihui_tv_name.setText(list.get(position).getName());
        // A null post is shown as an empty string. Otherwise the post's toString text is used.
        holder.zhihui_tv_worker.setText(list.get(position).getPost() == null ? "" : list.get(position).getPost().toString());
        // Entries of type user get the default person icon and a visible post line. Every other
        // type gets the group icon and has its post line hidden. Both branches are needed so that
        // a recycled row does not keep the previous entry's state.
        if (list.get(position).getType().equals("user")){
            Glide.with(context).load(R.mipmap.icon_default_header).into(holder.back_img_header);
            holder.zhihui_tv_worker.setVisibility(View.VISIBLE);
        }else{
            holder.zhihui_tv_worker.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.icon_default_group).into(holder.back_img_header);
        }


        holder.container.setOnClickListener( new View.OnClickListener()
        //为ViewHolder上的控件设置监听
        {
            @Override
            public void onClick( View v)
            {
                // Passes the position captured when this row was bound. A new handler is attached
                // on every bind, so a recycled row reports its current position.
                mOnItemClickListener.onItemClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyVideHolder extends RecyclerView.ViewHolder {
        TextView zhihui_tv_name;
        ImageView back_img_header;
        TextView zhihui_tv_worker;
        RelativeLayout container;

        public MyVideHolder(View itemView) {
            super(itemView);

            zhihui_tv_name = (TextView) itemView.findViewById(R.id.zhihui_tv_name);
            zhihui_tv_worker = (TextView) itemView.findViewById(R.id.zhihui_tv_worker);
            back_img_header = (ImageView) itemView.findViewById(R.id.back_img_header);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
        }
    }
}
