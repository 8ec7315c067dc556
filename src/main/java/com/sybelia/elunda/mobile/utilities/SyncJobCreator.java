/*
 * Maps job tags to jobs for the job library: the sync tag yields a new SyncJob, and any other tag
 * yields null.
 */
package com.sybelia.elunda.mobile.utilities;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SyncJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if("sync_tag".equals(tag))
        {
            return new SyncJob();
        }
        else
        {
            return null;
        }
    }
}
