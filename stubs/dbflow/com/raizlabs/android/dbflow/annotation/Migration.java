// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a migration class. No runtime effect: the checked-in _Database definition registers each
 * migration with its version.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Migration {
    Class<?> database();

    int version();
}
