package com;

/**
 * Receives an ad's info item with its two strings.
 */
public interface AdRewardListener {
    void onAdInfo(AdInfoItem item, String message, String detail);
}
