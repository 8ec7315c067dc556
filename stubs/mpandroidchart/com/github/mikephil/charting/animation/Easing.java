// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.animation;

/**
 * Names of the easing curves the app asks for. Animations are not played in this stand-in, so the
 * option is only passed along.
 */
public final class Easing {

    public enum EasingOption {
        EaseInOutQuad,
        EaseInOutQuart
    }

    private Easing() {
    }
}
