package com.brivitor.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tracking point: after the method runs, BuiredAspectJ logs category/action/label/scrren as an
 * analytics event. RUNTIME, as the aspect binds the annotation with @annotation(..).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BuriedTrace {
    String category() default "";

    String action() default "";

    String label() default "";

    String scrren() default "";
}
