// Stand-in for FlowLayout (com.zhy.view.flowlayout): own replacement written from the app's callers;
// only the members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one tag view per item of the list it was given. The list is kept by reference: after the
 * caller changes it, notifyDataChanged() rebuilds the tags of the TagFlowLayout showing it.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.populate();
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void attachTo(TagFlowLayout layout) {
        this.layout = layout;
    }
}
