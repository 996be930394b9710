/*
 * Stand-in for the Google Mobile Ads request configuration: -1 marks a value that is not set.
 */
package com;

public class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
