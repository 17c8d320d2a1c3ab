package com.brivitor.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The method runs only for a logged-in user; LoginStatusCheckAspectJ otherwise sends the user to
 * login, tracked with category/action/label and going on to nextJumPath.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginStatusCheck {
    String category();

    String action();

    String label();

    String scrren();

    String nextJumPath();

    boolean isTip();

    boolean isToastStyle();

    String tip();
}
