/*
 * Shows a tree of TreeItem as a flat RecyclerView list that grows and shrinks as group nodes are
 * expanded and collapsed. The constructor first sets each node's depth and then seeds the list
 * with the top-level nodes only. onOpen inserts a node's direct children right after it. onClose
 * removes the run of deeper rows beneath a node and marks every descendant closed. Rows typed org,
 * company, brand or city are expandable groups; every other row is a person with a checkbox whose
 * state is stored on the node and reported to the CheckedListener.
 */
package com.unicom.lygemergency.tuiroom.membertree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;
import java.util.List;

/**
 * 树形结构适配器
 */

public class TreeAdapter extends RecyclerView.Adapter<TreeAdapter.ViewHolder> implements TreeStateChangeListener {
    /**
     * item展开
     */
    private static final int ITEM_STATE_OPEN = 1;
    /**
     * item合并
     */
    private static final int ITEM_STATE_CLOSE = 0;
    private Context mContext;
    /**
     * May be unset; the checkbox handler tests it for null before calling it.
     */
    private CheckedListener checkedListener;
    /**
     * 列表集合
     */
    private List<TreeItem> mList;

    /**
     * mList中的数据应该是顶层的一维，子节点都存在children集合里面，
     * 展开与合并只对children集合进行操作
     */
    public TreeAdapter(Context context, List<TreeItem> mList) {
        // Sets itemLevel on the caller's own TreeItem objects. The list itself is copied into a
        // LinkedList, so later insertions and removals never touch the caller's list.
        initList(mList, 0);
        this.mList = new LinkedList<>();
        this.mContext = context;
        this.mList.addAll(mList);
    }

    //递归初始化各节点的level
    private void initList(List<TreeItem> list, int level) {
        // A null or empty list ends the recursion. For example, a root gets level 0, its children
        // level 1 and their children level 2.
        if (list == null || list.size() <= 0) return;
        for (TreeItem item : list) {
            item.itemLevel = level;
            if (item.children != null && item.children.size() > 0) {
                initList(item.children, level + 1);
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建viewHolder
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_choose_member_tree, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            return mList.get(position).getItemLevel();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final TreeItem parent = mList.get(position);
        //绑定数据
        viewHolder.mTextView.setText(parent.name);
        int level = parent.getItemLevel();

        // Any type other than the four group types, including a null type, makes this a person
        // row.
        if (!"org".equals(parent.getType()) && !"company".equals(parent.getType()) && !"brand".equals(parent.getType())&&!"city".equals(parent.getType())) {
            // A recycled holder may still have a group's expand listener, which would make tapping
            // a person row expand or collapse a group.
            viewHolder.itemView.setOnClickListener(null);

            viewHolder.tvState.setVisibility(View.GONE);
            viewHolder.circleImageView.setVisibility(View.VISIBLE);
            viewHolder.id_treeNode_check.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.circleImageView.getLayoutParams();
            // The indent is 5% of the screen width per level plus 16 pixels. For example, at a
            // width of 1080 and level 2: 1080*0.05*2 = 108, plus 16 gives 124.
            layoutParams.leftMargin = (int) (ScreenUtils.getScreenWidth() * 0.05 * level) + 16;
            viewHolder.circleImageView.setLayoutParams(layoutParams);
            Glide.with(mContext).load(parent.getHeadAttachmentUrl()).error(R.mipmap.ic_ming_default_head).into(viewHolder.circleImageView);
            if (parent.isChecked) {
                viewHolder.id_treeNode_check.setBackgroundResource(R.mipmap.check_box_bg_check);
            } else {
                viewHolder.id_treeNode_check.setBackgroundResource(R.mipmap.check_box_bg);
            }
            //复用的CheckBox需先解除旧监听并同步当前节点的选中状态
            viewHolder.id_treeNode_check.setOnCheckedChangeListener(null);
            viewHolder.id_treeNode_check.setChecked(parent.isChecked);
            viewHolder.id_treeNode_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Storing the state on the node lets onBindViewHolder restore it after the row
                    // is recycled or after the group is collapsed and reopened.
                    parent.isChecked = b;
                    if (checkedListener != null) {
                        checkedListener.showItemChange(parent, b);
                    }
                    if (b) {
                        viewHolder.id_treeNode_check.setBackgroundResource(R.mipmap.check_box_bg_check);
                    } else {
                        viewHolder.id_treeNode_check.setBackgroundResource(R.mipmap.check_box_bg);
                    }
                }
            });
        } else {
            viewHolder.circleImageView.setVisibility(View.GONE);
            viewHolder.id_treeNode_check.setVisibility(View.GONE);
            viewHolder.tvState.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.tvState.getLayoutParams();
            layoutParams.leftMargin = (int) (ScreenUtils.getScreenWidth() * 0.05 * level) + 16;
            viewHolder.tvState.setLayoutParams(layoutParams);
            // Only groups with children show the arrow. A childless group hides it with INVISIBLE
            // rather than GONE, so the arrow keeps its layout space.
            if (parent.children != null && parent.children.size() > 0) {
                viewHolder.tvState.setVisibility(View.VISIBLE);
                if (parent.itemState == ITEM_STATE_OPEN) {
                    viewHolder.tvState.setImageResource(R.mipmap.tree_econpand);
                } else {
                    viewHolder.tvState.setImageResource(R.mipmap.tree_expand);
                }
            } else {
                viewHolder.tvState.setVisibility(View.INVISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (parent.itemState == ITEM_STATE_CLOSE) {
                        // The position is read at click time because rows inserted or removed
                        // above this one may have moved it since it was bound.
                        onOpen(parent, viewHolder.getAdapterPosition());
                    } else {
                        onClose(parent, viewHolder.getAdapterPosition());
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onOpen(TreeItem item, int position) {
        // Only direct children are inserted. Their states were reset to closed when this node was
        // last collapsed, so exactly one level appears. For example, a node at position 3 with
        // four children inserts rows 4 to 7 and rebinds row 3 to switch its arrow.
        if (item.children != null && item.children.size() > 0) {
            mList.addAll(position + 1, item.children);
            item.itemState = ITEM_STATE_OPEN;
            notifyItemRangeInserted(position + 1, item.children.size());
            notifyItemChanged(position);
        }
    }

    public void setCheckedListener(CheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public void onClose(TreeItem item, int position) {
        //因为可能item的children未关闭，在列表里面，所以在关闭item的时候，需要先关闭item的children，然后再关闭item
        if (item.children != null && item.children.size() > 0) {
            //获取该节点最后一个子孙节点的位置
            int nextSameOrHigherLevelNodePosition = mList.size() - 1;
            // Scans forward to the first row whose depth is no deeper than this node's; the rows
            // before it are its visible descendants. If no such row exists, the end of the list is
            // used. For example, with levels [0,1,2,2,1,0], closing position 1 stops at position
            // 4, so rows 2 to 3 are removed.
            if (mList.size() > position + 1) {
                for (int i = position + 1; i < mList.size(); i++) {
                    if (mList.get(i).itemLevel <= mList.get(position).itemLevel) {
                        nextSameOrHigherLevelNodePosition = i - 1;
                        break;
                    }
                }
                //关闭全部子节点
                closeChild(mList.get(position));
                //当位置合法时进行下列操作
                if (nextSameOrHigherLevelNodePosition > position) {
                    //将当前节点的所有子节点全部删除
                    mList.subList(position + 1, nextSameOrHigherLevelNodePosition + 1).clear();
                    //将节点状态设置为关闭状态
                    item.itemState = ITEM_STATE_CLOSE;
                    // The number of removed rows is end minus position; in the example above, 3 -
                    // 1 = 2.
                    notifyItemRangeRemoved(position + 1, nextSameOrHigherLevelNodePosition - position);
                    notifyItemChanged(position);
                }
            }
        }
    }


    /**
     * 关闭所有的子节点
     */
    private void closeChild(TreeItem item) {
        // Recurses through all descendants, not only visible ones, so a later reopen of any of
        // them starts collapsed.
        if (item.children != null) {
            for (TreeItem child : item.children) {
                child.itemState = ITEM_STATE_CLOSE;
                closeChild(child);
            }
        }
    }

    /**
     * The isAdd argument is the checkbox's new checked state.
     */
    interface CheckedListener {
        void showItemChange(TreeItem item, boolean isAdd);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the expand/collapse arrow image, which is shown only for group rows.
         */
        ImageView tvState;
        TextView mTextView;
        CircleImageView circleImageView;
        CheckBox id_treeNode_check;

        ViewHolder(View itemView) {
            super(itemView);
            tvState = itemView.findViewById(R.id.tvState);
            mTextView = (TextView) itemView.findViewById(R.id.tvTitle);
            circleImageView = itemView.findViewById(R.id.circleImageView);
            id_treeNode_check = itemView.findViewById(R.id.id_treeNode_check);
        }

    }
}
