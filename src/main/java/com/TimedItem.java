/*
 * Pairs an item collection with a clock and an absolute expiry time that is fixed once at
 * construction.
 */
package com;

public final class TimedItem<S extends EventHandler<?>> {
    public final ItemCollection<S> items;
    public final ClockSource clock;
    public final long expiryTime;

    public TimedItem(ItemCollection<S> items, long receiveTimeout, ClockSource clock) {
        this.items = items;
        this.clock = clock;
        // Clock reading plus timeout, e.g. a clock at 1,000 ms and a 500 ms timeout give an expiry
        // of 1,500.
        this.expiryTime = clock.currentTimeMillis() + receiveTimeout;
    }
}
