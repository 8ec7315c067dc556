// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that saves and deletes itself through its table's adapter. */
public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates this model's row, or inserts one when its key has none. True when a row was written. */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    /** Deletes the row with this model's key. True when one was deleted. */
    public boolean delete() {
        return getModelAdapter().delete(this);
    }
}
