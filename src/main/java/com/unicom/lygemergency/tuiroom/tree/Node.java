/*
 * One node of a tree built from flat id / parent-id records. The adapter fills the parent and
 * children links. Level and visibility are not stored; each call works them out by walking up the
 * parent chain.
 */
package com.unicom.lygemergency.tuiroom.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：父节点 pId 为 0 表示根
 */
public class Node {
    private int id;
    private int pId;
    private String name;
    private boolean isExpand;
    private boolean isChecked;
    private boolean isHideChecked;
    /**
     * A node is a root only when no parent was linked, so a node whose pId matches no node's id is
     * also treated as a root.
     */
    private Node parent;
    /**
     * The adapter appends to this list through the getter; it is never null.
     */
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        // Counts ancestors recursively: a root is 0, its child 1, a grandchild 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isParentExpand() {
        // True only when every ancestor is expanded. Example: with A expanded and its child B
        // collapsed, B's child C reports false while B reports true.
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isHideChecked() {
        return isHideChecked;
    }

    public void setHideChecked(boolean hideChecked) {
        // When set, the row hides its checkbox.
        isHideChecked = hideChecked;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }
}
