/*
 * Stand-in for the ad SDK's ad request; the stand-in SDK serves no ads, so it carries nothing.
 */
package com;

public class AdRequest {
}
