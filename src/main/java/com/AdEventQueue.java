package com;

/**
 * The queue of ad events that belongs to one AdEventForwarder.
 */
public final class AdEventQueue {
    public final AdEventForwarder forwarder;

    public AdEventQueue(AdEventForwarder forwarder) {
        this.forwarder = forwarder;
    }
}
