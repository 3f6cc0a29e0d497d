/*
 * Shows a list of organisations, each with a checkbox, and collects the ones the user ticks.
 * Selection is kept in the map, keyed by adapter position, rather than in the views, so each bind
 * re-checks a recycled row from the map. getSeleList turns the selected positions back into each
 * entry's pid. The optional event id is only stored here.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.EventRealOrgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuanAdapter extends RecyclerView.Adapter<ZhuanAdapter.MyViewHolder> {

    private List<EventRealOrgBean.DataBeans> mList = new ArrayList<>();

    private Context context;

    /**
     * Keys are the positions of ticked rows. The value is always true, because unticking removes
     * the key instead of storing false.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    private String  eventid;


    public ZhuanAdapter(List<EventRealOrgBean.DataBeans> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public ZhuanAdapter(List<EventRealOrgBean.DataBeans> mList, Context context , String eventid) {
        this.mList = mList;
        this.context = context;
        this.eventid = eventid;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvview_maneger, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_bumen.setText(mList.get(position).getOrgName());

        holder.cb_sel.setTag(position);

        // The new listener is attached before the setChecked calls below, so checking a recycled
        // view programmatically never runs the listener left over from its previous row.
        holder.cb_sel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int   pos = (int)buttonView.getTag() ;

                // Only user taps change the selection. The setChecked calls at the end of this
                // method also fire this listener, but the box is not pressed then, so the map is
                // left alone.
                if (buttonView.isPressed()) {

                        if (isChecked) {
                            map.put(position, true);
                        } else {
                            map.remove(position);
                    }
                }

            }
        });

        // Restores the tick from the map, because a recycled view may still show the tick of the
        // row it displayed before.
        if (map != null && map.containsKey(position)) {
            holder.cb_sel.setChecked(true);
        } else {
            holder.cb_sel.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_bumen;
        private CheckBox cb_sel;

        public MyViewHolder(View itemView) {
            super(itemView);
            cb_sel = (CheckBox) itemView.findViewById(R.id.cb_sel);
            tv_bumen = (TextView) itemView.findViewById(R.id.tv_bumen);
        }

    }

    /**
     * Returns the pids of the ticked rows in the HashMap's iteration order, which need not match
     * row order. The result is an empty list when nothing is ticked. Positions are looked up in
     * the current list.
     */
    public  List<String>  getSeleList(){

        List<String>  strings = new ArrayList<>() ;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= "
                    + entry.getValue());

            Log.e("flag","选择的数据:"+mList.get(entry.getKey()).getPid());

            strings.add( mList.get(entry.getKey()).getPid());
        }
        return  strings ;
    }

}
