/*
 * Declares an empty class with no members.
 */
package com.brivitor.global.adapter;

public class AuthorizationListAdapter {
}
