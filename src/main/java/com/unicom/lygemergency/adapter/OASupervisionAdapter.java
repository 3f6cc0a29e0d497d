/*
 * Binds supervision records into rows showing unit, time and content, plus a nested attachment
 * list. For a record with attachment ids it finds the record's index in the adapter data, keeps a
 * per-index list in map, attaches a new AttamentAdapter over that list and starts a GET that
 * refills it when attachment details arrive. Tapping an attachment asks for confirmation and then
 * opens a download URL built from its pid in the browser. The context comes from the base
 * adapter's getContext rather than a stored field.
 */
package com.unicom.lygemergency.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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

public class OASupervisionAdapter extends BaseQuickAdapter<OATaskDetailBean.DataBean.IcrTaskRecordBean, BaseViewHolder> {

    //附件数据表
    private SparseArray<List<MediaNameBean.DataBeans>> map = new SparseArray<>();
    public OASupervisionAdapter(int layoutResId, @Nullable List<OATaskDetailBean.DataBean.IcrTaskRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OATaskDetailBean.DataBean.IcrTaskRecordBean icrTaskRecordBean) {
        baseViewHolder.setText(R.id.tv_dept,icrTaskRecordBean.getPname());
        baseViewHolder.setText(R.id.tv_time,icrTaskRecordBean.getCreateTime());
        baseViewHolder.setText(R.id.tv_content,icrTaskRecordBean.getSupervisionContent());

        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_tag);
//督办附件
        Object attachments = icrTaskRecordBean.getSupervisionAttachment();
        if (attachments != null && !attachments.toString().equals("")) {
            // convert receives the bean rather than a position, so the index is found by locating
            // this bean in the adapter's data; it keys map and the callback.
            int position = getItemPosition(icrTaskRecordBean);
            // Created once per index and reused, so a rebind shows earlier results while a new
            // request runs.
            if (map.get(position) == null) {
                map.put(position, new ArrayList<MediaNameBean.DataBeans>());
            }
            // Each bind wraps the same per-index list in a new nested adapter, and this adapter is
            // the one the response callback will notify.
            AttamentAdapter adapter = new AttamentAdapter(R.layout.recycler_item_attament, map.get(position));
            adapter.setOnItemClickListener(new OnItemClickListener(){

                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int itemPosition) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setMessage("确定下载此文件？");

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The lookup happens when the user confirms, against the list as last
                            // filled; an empty pid shows a toast and opens nothing.
                            if (TextUtils.isEmpty(map.get(position).get(itemPosition).getPid())) {
                                Toast.makeText(getContext(), "文件获取失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //地址
                            String url = "https://emergency.example/gxyz_api/instruction/api/icrAttachment/show/file?id="+map.get(position).get(itemPosition).getPid()+"&need-download=1";
                            OpenFileUtils.openBrowser(getContext(),url);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog from create() is discarded; show() makes and shows its own.
                    builder.create();
                    builder.show();
                }
            });
            recyclerView.setAdapter(adapter);
            //获取附件
            getAttament(attachments.toString(), position, adapter);
        }

    }

    private void getAttament(String ids, final int position, final AttamentAdapter adapter) {
        // The token is read from shared preferences on each request and sent as a bearer
        // Authorization header.
        String header = "Bearer " + SPUtil.getSPInstance(getContext()).getString("access_token");

        // ids is the attachment field's string form, passed as a query parameter; the library
        // parses the body into MediaNameBean before onResponse.
        HttpRequest.GET(getContext(), "https://emergency.example/gxyz_api/instruction/api/icrAttachment/show/attInfo", new Parameter().add("Authorization", header),
                new Parameter().add("ids", ids),
                new BeanResponseListener<MediaNameBean>() {
                    @Override
                    public void onResponse(MediaNameBean upDateBean, Exception error) {
                        if (error == null) {
                            if (upDateBean.toString() != null) {
                                List<MediaNameBean.DataBeans> data = upDateBean.getData();
                                if (data != null) {
                                    // Clear then addAll replaces this index's contents, so
                                    // repeated binds do not stack duplicates; errors are only
                                    // logged and leave the list unchanged.
                                    map.get(position).clear();
                                    map.get(position).addAll(data);
                                    adapter.notifyDataSetChanged();
                                    Log.e("flag", "获取到附件数据 " + data.toString());
                                }
                            }
                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }

}
