/*
 * Stand-in for the ad SDK's request parameters, built from their builder.
 */
package com;

public class AdRequestParams {
    public final Builder builder;

    public AdRequestParams(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
    }
}
