/*
 * Declares an empty class in the mall helper package, with no members.
 */
package com.brivitor.mall.helper;

public class RewardHelper {
}
