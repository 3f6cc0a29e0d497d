/*
 * Shows feedback records, each with unit name, time, content, operator, phone and a nested list of
 * attachments. When a record carries attachment ids, binding creates a nested adapter backed by a
 * per-position list kept in map, then starts an asynchronous GET that fills that list and
 * refreshes the nested adapter. Tapping an attachment asks for confirmation and then opens a
 * download URL built from the attachment's pid in the browser. Because map is keyed by adapter
 * position, the row, its nested adapter and the network callback share one list for a given
 * position.
 */
package com.unicom.lygemergency.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.MediaNameBean;
import com.unicom.lygemergency.bean.OATaskDetailBean;
import com.unicom.lygemergency.util.OpenFileUtils;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class OAFeedBackInfoAdapter extends RecyclerView.Adapter<OAFeedBackInfoAdapter.MyVideHolder> {
    private List<OATaskDetailBean.DataBean.IcrTaskRecordBean> list;
    private Context context;
    //附件数据表
    private SparseArray<List<MediaNameBean.DataBeans>> map = new SparseArray<>();


    /**
     * The context builds the confirmation dialog, the toasts and the browser launch and supplies
     * the token lookup, so it must stay valid while rows can be bound or tapped.
     */
    public OAFeedBackInfoAdapter(List<OATaskDetailBean.DataBean.IcrTaskRecordBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyVideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvv_oa_item_layout, parent, false);
        MyVideHolder myVideHolder = new MyVideHolder(inflate);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyVideHolder holder, int position) {
        holder.back_tv_name.setText(list.get(position).getPname());
        holder.back_tv_time.setText(list.get(position).getCreateTime());
        holder.back_tv_context.setText(list.get(position).getFeedbackContent());
        holder.back_tv_username.setText(list.get(position).getOperationer());
        holder.back_tv_phone.setText(list.get(position).getOperationPhone());


        //反馈附件
        Object attachments = list.get(position).getFeedbackAttachment();
        // Attachments are fetched only when the field is non-null and its string form is
        // non-empty; otherwise the nested list is cleared.
        if (attachments != null && !attachments.toString().equals("")) {
            // The list for a position is created once and reused on later binds, so attachments
            // fetched earlier show at once while a fresh request runs.
            if (map.get(position) == null) {
                map.put(position, new ArrayList<>());
            }
            // A new nested adapter is made on every bind, but it wraps the same list object from
            // map, which the response callback later refills.
            AttamentAdapter adapter = new AttamentAdapter(R.layout.recycler_item_attament, map.get(position));
            adapter.setOnItemClickListener(new OnItemClickListener(){


                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int itemPosition) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage("确定下载此文件？");

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Reads the attachment through map when the user confirms, so it sees
                            // what the latest response stored for this position; an empty pid
                            // stops with a toast instead of opening a URL.
                            if (TextUtils.isEmpty(map.get(position).get(itemPosition).getPid())) {
                                Toast.makeText(context, "文件获取失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //地址
                            String url = "https://emergency.example/gxyz_api/instruction/api/icrAttachment/show/file?id="+map.get(position).get(itemPosition).getPid()+"&need-download=1";
                            // The URL carries the attachment pid as id plus need-download=1 and is
                            // handed to OpenFileUtils.openBrowser rather than fetched by this
                            // adapter.
                            OpenFileUtils.openBrowser(context,url);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog returned by create() is discarded; show() builds and displays its
                    // own dialog.
                    builder.create();
                    builder.show();
                }
            });
            holder.rv_tag.setAdapter(adapter);
            //获取附件
            getAttament(attachments.toString(), position, adapter);
        } else {
            // Detaching the nested adapter keeps a recycled row from showing a previous record's
            // attachments.
            holder.rv_tag.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyVideHolder extends RecyclerView.ViewHolder {
        TextView back_tv_name, back_tv_time, back_tv_context, back_tv_username, back_tv_phone;
        private RecyclerView rv_tag;

        public MyVideHolder(@NonNull View itemView) {
            super(itemView);
            back_tv_name = (TextView) itemView.findViewById(R.id.back_tv_name);
            back_tv_time = (TextView) itemView.findViewById(R.id.back_tv_time);
            back_tv_context = (TextView) itemView.findViewById(R.id.back_tv_context);
            // back_tv_username is bound to the view with id back_tv_person.
            back_tv_username = (TextView) itemView.findViewById(R.id.back_tv_person);
            back_tv_phone = (TextView) itemView.findViewById(R.id.tv_contactphone);
            rv_tag = (RecyclerView) itemView.findViewById(R.id.rv_tag);
        }
    }


    /*
    获取附件数据
     */
    private void getAttament(String ids, final int position, final AttamentAdapter adapter) {
        // The token is read from shared preferences on each request, so a refreshed token is used
        // on the next bind.
        String header = "Bearer " + SPUtil.getSPInstance(context).getString("access_token");

        // Sends the attachment field's string form as the ids query parameter with a bearer
        // Authorization header; the library parses the reply into MediaNameBean before calling
        // onResponse.
        HttpRequest.GET(context, "https://emergency.example/gxyz_api/instruction/api/icrAttachment/show/attInfo", new Parameter().add("Authorization", header),
                new Parameter().add("ids", ids),
                new BeanResponseListener<MediaNameBean>() {
                    @Override
                    public void onResponse(MediaNameBean upDateBean, Exception error) {
                        if (error == null) {
                            if (upDateBean.toString() != null) {
                                List<MediaNameBean.DataBeans> data = upDateBean.getData();
                                if (data != null) {
                                    // Clearing before addAll replaces rather than appends, so
                                    // repeated binds of the same position do not duplicate
                                    // attachments; only the adapter passed in is notified.
                                    map.get(position).clear();
                                    map.get(position).addAll(data);
                                    adapter.notifyDataSetChanged();
                                    Log.e("flag", "获取到附件数据 " + data.toString());
                                }
                            }
                        } else {
                            // Failures are only logged, so the nested list keeps whatever it held
                            // before.
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }

}
