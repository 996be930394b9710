package com;

/**
 * Told about a dispatched task.
 */
public interface TaskListener {
}
