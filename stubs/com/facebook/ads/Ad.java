/*
 * Stand-in for the Audience Network ad.
 */
package com.facebook.ads;

public interface Ad {
}
