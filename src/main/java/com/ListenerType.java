package com;

/**
 * A listener of a ListenerTypeSet.
 */
public interface ListenerType {
    void onEvent();
}
