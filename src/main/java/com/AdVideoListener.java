package com;

/**
 * Receives the numeric code of an ad.
 */
public interface AdVideoListener {
    void onAdCode(int code);
}
