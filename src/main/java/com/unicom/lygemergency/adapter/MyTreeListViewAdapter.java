/*
 * Renders one row of a node tree in a ListView, on top of TreeListViewAdapter, which supplies the
 * inflater and setChecked. Each row shows an expand icon for branches, the node's name and a check
 * box. Clicks on the box are handed back to the base class.
 */
package com.unicom.lygemergency.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.lygemergency.R;
import com.unicom.lygemergency.tuiroom.tree.Node;
import com.unicom.lygemergency.tuiroom.tree.TreeListViewAdapter;

import java.util.List;

/**
 * 选择人员树的行：展开/收起图标、名称、勾选框
 */
public class MyTreeListViewAdapter<T> extends TreeListViewAdapter<T> {

    public MyTreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel, boolean isHide)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, isHide);
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        // Reuses the ListView's recycled row when one is given; otherwise it inflates a new one
        // without attaching it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_member_tree, parent, false);
        }
        ImageView icon = convertView.findViewById(R.id.id_treenode_icon);
        TextView label = convertView.findViewById(R.id.id_treenode_label);
        CheckBox check = convertView.findViewById(R.id.id_treeNode_check);
        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout for leaves.
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            // The icon follows the current expand state: expanded nodes use tree_econpand,
            // collapsed ones tree_expand.
            icon.setImageResource(node.isExpand() ? R.mipmap.tree_econpand : R.mipmap.tree_expand);
        }
        label.setText(node.getName());
        check.setVisibility(node.isHideChecked() ? View.GONE : View.VISIBLE);
        check.setChecked(node.isChecked());
        // A click listener, not a change listener, is used so that the setChecked call above on
        // recycled rows does not call back into the tree.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the box's state after the click has toggled it, with the node and
                // position captured at this binding.
                setChecked(node, position, ((CheckBox) v).isChecked());
            }
        });
        return convertView;
    }
}
