/*
 * Stand-in for the ad SDK's type of the video controller of an ad; the stand-in SDK serves no ads,
 * so it carries nothing.
 */
package com;

public interface VideoControllerHandle {
}
