/*
 * Builds a tree from flat records and shows it in a ListView, where tapping a parent row expands
 * or collapses it. The constructor reads id, pId and name from each record by reflection, links
 * parents and children, and lists all nodes depth-first from each root. It then derives the
 * visible subset, which getCount and getView serve. Expanding, checking and hiding checkboxes
 * change node flags, then refresh the list; subclasses only supply the row view.
 */
package com.unicom.lygemergency.tuiroom.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView 上的可展开、可勾选树。数据类的 id、pId、name 字段按名字读取；勾选一个节点连同其全部下级一起勾选。
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /** 全部节点，深度优先排序 */
    protected List<Node> mAllNodes = new ArrayList<>();
    /** 当前可见的节点 */
    protected List<Node> mNodes = new ArrayList<>();
    /**
     * One listener at a time; a new one replaces the old, and null stops callbacks.
     */
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);

        /**
         * checkedNodes lists every checked node in the whole tree in depth-first order, including
         * ones under collapsed parents.
         */
        void onCheckChange(Node node, int position, List<Node> checkedNodes);
    }

    /**
     * The ListView's item click listener is replaced here, so it must not be set elsewhere. A
     * record lacking an id, pId or name field fails with IllegalArgumentException.
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel, boolean isHide)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        List<Node> nodes = new ArrayList<>();
        for (T t : datas) {
            // A null name becomes the text "null" through String.valueOf.
            nodes.add(new Node(readInt(t, "id"), readInt(t, "pId"), String.valueOf(read(t, "name"))));
        }
        // Compares every pair of nodes: m becomes n's child exactly when m's pId equals n's id.
        // Links must be complete before any level is read, because getLevel walks the parent
        // links.
        for (Node n : nodes) {
            for (Node m : nodes) {
                if (m.getpId() == n.getId()) {
                    n.getChildren().add(m);
                    m.setParent(n);
                }
            }
        }
        // Only roots start the walk; addNode reaches every descendant, so each linked node enters
        // mAllNodes once under its root.
        for (Node n : nodes) {
            if (n.isRoot()) {
                addNode(n, defaultExpandLevel, isHide);
            }
        }
        filterVisible();
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the visible list, which is rebuilt just below. The listener
                // still receives this same node with its position from before the rebuild.
                Node node = mNodes.get(position);
                // Leaves have nothing to expand, but the listener is still told about the click.
                if (!node.isLeaf()) {
                    node.setExpand(!node.isExpand());
                    filterVisible();
                    notifyDataSetChanged();
                }
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
    }

    private static Object read(Object bean, String name) throws IllegalAccessException {
        try {
            // getDeclaredField looks only at the record's own class, so a field declared in a
            // superclass is not found.
            Field f = bean.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(bean);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(bean.getClass().getName() + " has no field " + name);
        }
    }

    private static int readInt(Object bean, String name) throws IllegalAccessException {
        // The field must hold a number. A String id fails with ClassCastException, and a null
        // boxed value fails with NullPointerException.
        return ((Number) read(bean, name)).intValue();
    }

    /**
     * Pre-order walk: a parent is added before its children, which keeps mAllNodes in the row
     * order the tree shows.
     */
    private void addNode(Node node, int defaultExpandLevel, boolean isHide) {
        // Levels below the limit start expanded. With defaultExpandLevel 1, roots are expanded, so
        // roots and their children show; with 0, only roots show.
        node.setExpand(node.getLevel() < defaultExpandLevel);
        node.setHideChecked(isHide);
        mAllNodes.add(node);
        for (Node child : node.getChildren()) {
            addNode(child, defaultExpandLevel, isHide);
        }
    }

    /**
     * Keeps mAllNodes' order, so the visible rows stay depth-first with each child under its
     * parent.
     */
    private void filterVisible() {
        mNodes.clear();
        for (Node n : mAllNodes) {
            if (n.isParentExpand()) {
                mNodes.add(n);
            }
        }
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /** 勾选或取消一个节点及其全部下级，并报告整棵树里勾选的节点 */
    protected void setChecked(Node node, int position, boolean checked) {
        // Only descendants change; the parent and siblings keep their check state.
        checkDown(node, checked);
        // The whole tree is scanned after the recursive change, so the report includes earlier
        // checks on other branches.
        List<Node> checkedNodes = new ArrayList<>();
        for (Node n : mAllNodes) {
            if (n.isChecked()) {
                checkedNodes.add(n);
            }
        }
        // The list is refreshed before the listener runs, so the rows already show the new state
        // when it is called.
        notifyDataSetChanged();
        if (onTreeNodeClickListener != null) {
            onTreeNodeClickListener.onCheckChange(node, position, checkedNodes);
        }
    }

    private void checkDown(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            checkDown(child, checked);
        }
    }

    /** 显示或隐藏全部节点的勾选框 */
    public void updateView(boolean isHide) {
        for (Node n : mAllNodes) {
            n.setHideChecked(isHide);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow visible positions and shift when a parent expands or collapses.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // Indents 30 pixels per level: a level-2 node gets 60 pixels on the left. This overrides
        // any left padding set in getConvertView.
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    /**
     * Builds or reuses the row for a node. Padding set here is replaced by the level indent.
     */
    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
