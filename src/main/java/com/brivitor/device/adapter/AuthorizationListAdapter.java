/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.brivitor.device.adapter;

public class AuthorizationListAdapter {
}
