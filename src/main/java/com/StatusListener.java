package com;

/**
 * A listener of a provider's status.
 */
public interface StatusListener {
}
