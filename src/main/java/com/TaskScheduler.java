package com;

/**
 * Schedules the library's tasks; one shared instance is held by AppComponents, and no member of it
 * is called.
 */
public class TaskScheduler {
}
