package com;

/**
 * Dispatches a task's payload to its target.
 */
public interface TaskHandler {
    void dispatch(Object target, Object payload, TaskConfig config, TaskListener listener);
}
