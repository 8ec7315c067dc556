// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

/** Logging of the database layer under the tag "DBFlow", from the chosen level up. */
public final class FlowLog {

    private static final String TAG = "DBFlow";

    private static Level minimumLoggingLevel = Level.E;

    private FlowLog() {
    }

    public static void setMinimumLoggingLevel(Level level) {
        minimumLoggingLevel = level;
    }

    static void log(Level level, String message) {
        if (level.ordinal() >= minimumLoggingLevel.ordinal()) {
            Log.println(level.priority, TAG, message);
        }
    }

    public enum Level {
        V(Log.VERBOSE),
        D(Log.DEBUG),
        I(Log.INFO),
        W(Log.WARN),
        E(Log.ERROR),
        WTF(Log.ASSERT);

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }
}
