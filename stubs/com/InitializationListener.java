/*
 * Stand-in for the Google Mobile Ads initialization listener.
 */
package com;

public class InitializationListener {
}
