package com;

/**
 * The target of a task and the payload to dispatch to it.
 */
public class TaskSource {
    public final Object target;
    public final Object payload;

    public TaskSource(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }
}
