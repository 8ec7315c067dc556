/*
 * Lifts the view it is attached to above a snackbar in a coordinator layout. Declaring the
 * snackbar layout as a dependency makes the layout call back whenever the snackbar moves, and the
 * view is shifted up by the snackbar's visible height, then animated back to rest once the
 * snackbar is removed.
 */
package com.sybelia.elunda.mobile.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehavior  extends CoordinatorLayout.Behavior<View> {
    public MoveUpwardBehavior() {
    }

    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: a 48-pixel snackbar at translation 0 gives -48, so the child rises fully;
        // halfway in, at translation 24, it gives -24. Math.min keeps the result at or below zero,
        // so the child never moves down.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
        ViewCompat.setTranslationY(child, translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        ViewCompat.animate(child).translationY(0).start();
    }
}
