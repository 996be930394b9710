/*
 * Stand-in for the ad SDK's type of the payload of an ad callback; the stand-in SDK serves no ads,
 * so it carries nothing.
 */
package com;

public class CallbackPayload {
}
