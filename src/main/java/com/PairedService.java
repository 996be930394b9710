package com;

/**
 * A service that works through two delegates.
 */
public interface PairedService {
}
