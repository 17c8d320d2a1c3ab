package com.brivitor.device.listener;

/**
 * The action button of the beginner gift dialog: claim the free gift, or go and buy the
 * experience package.
 */
public interface BeginnerGuidanceImmediateListener {
    void beginnerGuidanceReceive(long giftId, String goodsOptionsTypeValueJson);

    void purchaseExperience();
}
