/*
 * Empty class with no fields or methods, so it holds no behavior.
 */
package com.brivitor.user.helper;

public class LoginHelper {
}
