/*
 * Stand-in for the ad SDK's type of a mediation request; the stand-in SDK serves no ads, so it
 * carries nothing.
 */
package com;

public class MediationRequest {
}
