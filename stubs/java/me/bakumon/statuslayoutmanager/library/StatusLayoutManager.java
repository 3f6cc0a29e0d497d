/*
 * Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager), which no registry serves: the calls this app
 * makes, written from its callers. showEmptyLayout() puts the empty layout in the content view's place in its parent.
 */
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StatusLayoutManager {
    private final View contentLayout;
    private final int emptyLayoutId;
    private View emptyLayout;

    private StatusLayoutManager(Builder builder) {
        this.contentLayout = builder.contentLayout;
        this.emptyLayoutId = builder.emptyLayoutId;
    }

    public void showEmptyLayout() {
        ViewGroup parent = (ViewGroup) contentLayout.getParent();
        // With no empty layout id set, this stub shows nothing and leaves the content in place,
        // whereas the library falls back to its built-in default empty layout.
        if (parent == null || emptyLayoutId == 0) return;
        if (emptyLayout == null) {
            emptyLayout = LayoutInflater.from(contentLayout.getContext()).inflate(emptyLayoutId, parent, false);
        }
        int index = parent.indexOfChild(contentLayout);
        if (index < 0) return;
        parent.removeViewAt(index);
        parent.addView(emptyLayout, index, contentLayout.getLayoutParams());
    }

    public static class Builder {
        private final View contentLayout;
        private int emptyLayoutId;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setEmptyLayout(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
