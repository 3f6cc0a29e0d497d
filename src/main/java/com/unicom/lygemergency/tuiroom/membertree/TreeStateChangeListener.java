/*
 * Callbacks TreeAdapter implements to expand or collapse the node at a list position.
 */
package com.unicom.lygemergency.tuiroom.membertree;

public interface TreeStateChangeListener {
    void onOpen(TreeItem treeItem, int position);

    void onClose(TreeItem treeItem, int position);
}
