/*
 * Stand-in for the ad SDK's type of the native ad options; the stand-in SDK serves no ads, so it
 * carries nothing.
 */
package com;

public interface NativeAdOptions {
}
