/*
 * Stand-in for the Audience Network error.
 */
package com.facebook.ads;

public class AdError {
}
