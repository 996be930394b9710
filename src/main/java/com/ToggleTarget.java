package com;

/**
 * Something that can be enabled and disabled.
 */
public interface ToggleTarget {
    void setEnabled(boolean enabled);
}
