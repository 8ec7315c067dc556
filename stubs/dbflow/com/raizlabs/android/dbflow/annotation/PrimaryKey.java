// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the primary key field. No runtime effect. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    boolean autoincrement() default false;
}
