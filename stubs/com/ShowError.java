/*
 * Stand-in for the ad SDK's error of an interstitial that could not be shown.
 */
package com;

public class ShowError {
}
