// Stand-in for ExpandableLayout (net.cachapa.expandablelayout): own replacement written from the app's
// callers; only the members the app calls.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that starts collapsed (gone) and is shown or hidden by toggle(), without animation.
 */
public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Expands a collapsed layout and collapses an expanded one. */
    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
