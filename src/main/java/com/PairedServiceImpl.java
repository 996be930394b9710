package com;

/**
 * The paired service with its two delegates.
 */
public class PairedServiceImpl implements PairedService {
    public final PrimaryDelegate primary;
    public final SecondaryDelegate secondary;

    public PairedServiceImpl(PrimaryDelegate primary, SecondaryDelegate secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
