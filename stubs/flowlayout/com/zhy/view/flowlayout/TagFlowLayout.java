// Stand-in for FlowLayout (com.zhy.view.flowlayout): own replacement written from the app's callers;
// only the members the app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FlowLayout whose children each hold one tag view of a TagAdapter in a FrameLayout. A click on a
 * tag calls the OnTagClickListener with that holder, the tag's position in the adapter's list and
 * this layout (the listener's return value is not used: tags have no checked state here).
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    /** Shows the adapter's tags in place of the current children. */
    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.attachTo(null);
        this.adapter = adapter;
        if (adapter != null) adapter.attachTo(this);
        populate();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    void populate() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagViewAt(adapter, i);
            FrameLayout tagView = new FrameLayout(getContext());
            if (tag.getLayoutParams() != null) tagView.setLayoutParams(tag.getLayoutParams());
            tag.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tagView.addView(tag);
            final int position = i;
            tagView.setOnClickListener(view -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, this);
            });
            addView(tagView);
        }
    }

    private <T> View tagViewAt(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }
}
