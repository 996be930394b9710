package com;

/**
 * Settings of a dispatched task.
 */
public interface TaskConfig {
}
