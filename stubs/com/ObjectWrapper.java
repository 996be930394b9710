/*
 * Stand-in for the ad SDK's type of the wrapper that passes an object across the ad SDK's binder;
 * the stand-in SDK serves no ads, so it carries nothing.
 */
package com;

public interface ObjectWrapper {
}
