// Stand-in for AndroidEventBus (org.simple.eventbus): marks a subscriber method; written from this
// app's call sites.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on a one-parameter method (it may be private) of an object given to
 * {@link EventBus#register(Object)}; it receives events posted with the same tag whose type is
 * assignable to the parameter type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    /**
     * There is no mode() element here, unlike AndroidEventBus's Subscriber, so no thread mode can
     * be chosen.
     */
    String tag() default "default_tag";
}
