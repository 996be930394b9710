/*
 * Stand-in for the ad SDK's type of the callback of an ad load or show; the stand-in SDK serves no
 * ads, so it carries nothing.
 */
package com;

public interface AdCallback {
}
