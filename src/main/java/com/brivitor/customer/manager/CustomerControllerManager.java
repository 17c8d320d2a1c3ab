/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.brivitor.customer.manager;

public class CustomerControllerManager {
}
