/*
 * Shows a mixed list of organisations and people, choosing the row kind from each entry's type
 * string. getItemViewType maps "user" to TYPE2 and every other type to TYPE1, and
 * onCreateViewHolder turns TYPE2 into a PerHolder on rv_per_item and anything else into a
 * MyViewHolder on rv_org_item. Organisation rows show a name and a bracketed count and pass their
 * position to the registered listener. Person rows load an avatar with Glide and open
 * UnicomPerDetailActivity with the person's pid under "id".
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.UnicomPerDetailActivity;
import com.unicom.lygemergency.bean.OrgListBean;

import java.util.List;

public class UnicomOriBottomsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the positions of clicked organisation rows; it is called without a null check, so
     * it must be set before an organisation row is tapped.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<OrgListBean.DataBeans> list;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must agree on these values.
     */
    private final int TYPE1 = 1;
    private final int TYPE2 = 2;
    private Context context;
    /**
     * Leaves context unset, but binding a person row uses context for Glide and for starting the
     * detail activity, so lists that contain "user" entries need the two-argument constructor.
     */
    public UnicomOriBottomsAdapter(List<OrgListBean.DataBeans> list) {
        this.list = list;
    }
    public UnicomOriBottomsAdapter(List<OrgListBean.DataBeans> list ,Context context) {
        this.list = list;
        this.context = context;

    }
    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        // Each branch assigns holder, so the @NonNull return holds; the default case covers any
        // unexpected view type with an organisation row.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE1:

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_org_item, parent, false);
                holder = new MyViewHolder(view);
                break;
            case TYPE2:
                 View viewper = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_per_item, parent, false);
                holder = new PerHolder(viewper);
                break;
             default:
                 View viewdef = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_org_item, parent, false);
                 holder = new MyViewHolder(viewdef);
                 break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The holder class, not the entry's type, decides how the row is bound; this matches
        // because both come from the same getItemViewType mapping.
        if (holder instanceof MyViewHolder){
            ((MyViewHolder) holder).tv_names.setText(list.get(position).getName());
            ((MyViewHolder) holder).tv_numbers.setText(list.get(position).getCount()!=null?("("+list.get(position).getCount()+")"):"(0)");
            ((MyViewHolder) holder).ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }else if (holder instanceof PerHolder){
            ((PerHolder) holder).tv_user_item_name.setText(list.get(position).getName());
            // A null or empty avatar value skips the network load and shows the default image
            // directly.
            if (list.get(position).getHeadUrl() != null&&!TextUtils.isEmpty(list.get(position).getHeadUrl().toString())) {
                String imageAdress;
                // Values that already start with "http" are used as given; anything else is
                // treated as a server path and appended to a fixed base address, so "/img/a.png"
                // becomes the base followed by "/img/a.png".
                if (list.get(position).getHeadUrl().toString().startsWith("http")) {
                    imageAdress = list.get(position).getHeadUrl().toString();
                } else {
                    imageAdress = "https://server.example//attr" + list.get(position).getHeadUrl().toString();
                }
                // If the load fails, Glide shows default_user in its place.
                Glide.with(context).load(imageAdress).error(R.drawable.default_user).into(((PerHolder) holder).iv_user_item_icon);
            } else {
                Glide.with(context).load(R.drawable.default_user).into(((PerHolder) holder).iv_user_item_icon);
            }
            ((PerHolder) holder).ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UnicomPerDetailActivity.class);
                    intent.putExtra("id",list.get(position).getPid());
                    context.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Switching on a String throws if the type is null; for example, "user" gives TYPE2, while
        // "org", "dept" or any other value gives TYPE1.
        switch (list.get(position).getType()){
            case "org":
                type = TYPE1;
                break;
            case "user":
                type = TYPE2;
                break;
                default:
                    type = TYPE1;
                    break;
        }
        return type;
    }

    /**
     * Holder for organisation rows: name, count and the clickable container.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_names;
        private TextView tv_numbers;
        private LinearLayout ll_container;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_names = itemView.findViewById(R.id.tv_names);
            tv_numbers = itemView.findViewById(R.id.tv_numbers);
            ll_container = itemView.findViewById(R.id.ll_container);
        }
    }

    /**
     * Holder for person rows: avatar, name and the clickable container.
     */
    class PerHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_container;

        private ImageView iv_user_item_icon;

        private TextView tv_user_item_name;

        public PerHolder(View itemView) {
            super(itemView);

            ll_container = itemView.findViewById(R.id.ll_container);
            iv_user_item_icon = itemView.findViewById(R.id.iv_user_item_icon);
            tv_user_item_name = itemView.findViewById(R.id.tv_user_item_name);

        }
    }

    /**
     * Callback for organisation rows that receives the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
