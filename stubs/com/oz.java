/*
 * Stand-in for the Google Mobile Ads request configuration: -1 marks a value that is not set.
 */
package com;

public class oz {
    public int a = -1;
    public int b_4 = -1;
}
