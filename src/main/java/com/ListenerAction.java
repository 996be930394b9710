package com;

/**
 * One action applied to each listener handed in.
 */
public interface ListenerAction {
    void accept(Object listener);
}
