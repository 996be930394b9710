/*
 * Single-method listener interface whose implementers receive EventData objects through onEvent.
 */
package com;

public interface IEventListener {
    void onEvent(EventData eventData);
}
