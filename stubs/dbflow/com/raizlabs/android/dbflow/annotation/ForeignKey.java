// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow): own replacement written from the app's callers;
// only the members the app calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field stored as the referenced model's key. No runtime effect. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface ForeignKey {
    Class<?> tableClass() default Object.class;

    boolean saveForeignKeyModel() default false;

    boolean stubbedRelationship() default false;

    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    ForeignKeyAction onUpdate() default ForeignKeyAction.NO_ACTION;
}
