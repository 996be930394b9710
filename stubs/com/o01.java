/*
 * Stand-in for the Google Mobile Ads initialization status used when set-up is unavailable.
 */
package com;

public class o01 {
    public final p01 manager;

    public o01(p01 manager) {
        this.manager = manager;
    }
}
