/*
 * Stand-in for the ad SDK's type of an ad info item; the stand-in SDK serves no ads, so it carries
 * nothing.
 */
package com;

public class AdInfoItem {
}
