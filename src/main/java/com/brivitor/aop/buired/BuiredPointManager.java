/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.brivitor.aop.buired;

public class BuiredPointManager {
}
