package com;

import java.security.Key;

/**
 * The algorithm and key of a Mac.
 */
public final class MacSpec {
    public final String algorithm;
    public final Key key;

    public MacSpec(String algorithm, Key key) {
        this.algorithm = algorithm;
        this.key = key;
    }
}
