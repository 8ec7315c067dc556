// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/** What FlowManager.init needs: the application context. */
public final class FlowConfig {

    private final Context context;

    private FlowConfig(Builder builder) {
        context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
