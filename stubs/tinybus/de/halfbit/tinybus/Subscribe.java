// Stand-in for TinyBus: own replacement written from the app's callers; only the members the app calls.
package de.halfbit.tinybus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method with one parameter as a handler for events of that parameter's type.
 * mode 0 (the default) runs it on the main thread; mode 1 runs it on the bus's background thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int mode() default 0;
}
