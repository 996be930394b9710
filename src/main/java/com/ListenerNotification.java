/*
 * Callback contract that delivers one notification to a listener of type ListenerT.
 */
package com;

public interface ListenerNotification<ListenerT> {
    void notifyListener(ListenerT listener);
}
