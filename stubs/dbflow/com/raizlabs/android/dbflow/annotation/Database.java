// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the database class. No runtime effect: the checked-in _Database definition carries its
 * name and version.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Database {
    int version();
}
