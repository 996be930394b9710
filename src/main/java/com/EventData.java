package com;

/**
 * The data of an event.
 */
public class EventData {
}
