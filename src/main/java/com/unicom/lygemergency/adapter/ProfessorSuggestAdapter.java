/*
 * Binds expert suggestion records to rows of the rvview_prosuggest layout. Each row's three text
 * views get the expert name, the proposal date and the content. The record's attachments become
 * tappable file-name tags in a TagFlowLayout. Tapping a tag opens a confirmation dialog, and
 * confirming passes the attachment URL and file name to OpenFileUtils.openFile. The list and
 * context given to the constructor are held as references and read on every bind and click, so the
 * host must call the RecyclerView notify methods after it changes the list.
 */
package com.unicom.lygemergency.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.SuggestBean;
import com.unicom.lygemergency.util.OpenFileUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ProfessorSuggestAdapter extends RecyclerView.Adapter<ProfessorSuggestAdapter.MyVideHolder> {
    private List<SuggestBean.DataBeans.RecordsBeans> mList;
    /**
     * The context must be an Activity. The download dialog is built on it and the confirm handler
     * casts it to Activity, so any other Context fails with a ClassCastException only when a user
     * confirms a download.
     */
    public ProfessorSuggestAdapter(List<SuggestBean.DataBeans.RecordsBeans> mList,Context context) {
        this. mList = mList;
        this.context=context;
    }

    private Context context;

    @Override
    public MyVideHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params; RecyclerView attaches the view itself.
        View view = LayoutInflater.from (viewGroup.getContext()).inflate(R.layout.rvview_prosuggest, viewGroup,false);
        MyVideHolder myVideHolder = new MyVideHolder(view);
        return myVideHolder;
    }

    @Override
    public void onBindViewHolder(MyVideHolder viewHolder, int i) {
        viewHolder.tv_leader_name.setText (mList.get(i).getExpertName());
        viewHolder.tv_time.setText (mList.get(i).getProposeDate());
        viewHolder.tv_content.setText (mList.get(i).getContent());
        // A null attachment list skips the tag setup and clears any tags a recycled holder still
        // shows from its previous row.
        if (mList.get(i).getAttachmentList() == null){
            viewHolder.suggest_flow.removeAllViews();
        }else {
            final List<SuggestBean.DataBeans.RecordsBeans.AttachmentListBeans> attachmentList = mList.get(i).getAttachmentList();
            // A new TagAdapter is built on each bind from this record's list, and setting it on
            // the flow layout replaces the tags of whatever record the holder showed before.
            // getView runs once per attachment and inflates a tag_fujian view whose text is that
            // attachment's file name.
            TagAdapter tagAdapter = new TagAdapter(attachmentList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_fujian, parent, false);
                    TextView fj_name = view.findViewById(R.id.fj_name);
                    fj_name.setText(attachmentList.get(position).getFileName());
                    fj_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final AlertDialog.Builder normalDialog =
                                    new AlertDialog.Builder(context);
                            normalDialog.setMessage("确定下载此文件？");
                            normalDialog.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Each tag's listeners capture its own position and
                                            // the record's attachmentList. For example, the tag at
                                            // position 1 passes the URL and name of
                                            // attachmentList.get(1).
                                            OpenFileUtils.openFile((Activity) context,attachmentList.get(position).getAttachmentUrl(),attachmentList.get(position).getFileName());
                                        }
                                    });
                            normalDialog.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            normalDialog.create();
                            normalDialog.show();
                        }
                    });
                    return view;
                }
            };

            viewHolder.suggest_flow.setAdapter(tagAdapter);
        }

        viewHolder.tv_fujian.setText("暂无附件");

    }

    @Override
    public int getItemCount() {
        return mList.size() > 0 ? mList.size() : 0;
    }


    /**
     * Looks up the row's child views once per inflated row, so binds reuse them instead of calling
     * findViewById again.
     */
    class MyVideHolder extends RecyclerView.ViewHolder {
        private TextView tv_leader_name;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_fujian;
        private TagFlowLayout suggest_flow;

        public MyVideHolder(View itemView) {
            super(itemView);
            tv_leader_name = itemView.findViewById(R.id.tv_leader_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_fujian = itemView.findViewById(R.id.tv_fujian);
            suggest_flow = itemView.findViewById(R.id.suggest_flow);

        }
    }
}
