/*
 * Runs process-wide startup. The database layer is initialised first, then the application
 * instance is published through Globals and an event listener is registered. Next the launcher
 * badge count is reset to zero and two job creators are attached, before the current user is
 * looked up. onTerminate undoes only the listener registration.
 */
package com.sybelia.elunda.mobile.application;

import androidx.multidex.MultiDexApplication;

import com.evernote.android.job.JobManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybelia.elunda.mobile.Globals;
import com.sybelia.elunda.mobile.database.User;
import com.sybelia.elunda.mobile.events.ApplicationListener;
import com.sybelia.elunda.mobile.utilities.NotificationJobCreator;
import com.sybelia.elunda.mobile.utilities.SyncJobCreator;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class ELundaApplication extends MultiDexApplication {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();

        // DBFlow must be initialised before any table or model access, so this runs before the
        // user lookup below.
        FlowManager.init(new FlowConfig.Builder(this).build());
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);

        Globals.application = this;

        ApplicationListener.Companion.register();

        ShortcutBadger.applyCount(this.getApplicationContext(), 0);

        // Both creators are attached so that jobs handled by either one can be built when they
        // run.
        JobManager.create(this).addJobCreator(new NotificationJobCreator());
        JobManager.create(this).addJobCreator(new SyncJobCreator());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        User.Companion.getCurrentUser();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ApplicationListener.Companion.unregister();
    }

}
