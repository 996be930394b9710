package com;

/**
 * Holds the state of the engine, changed under lock; 1 marks the new engine destroyable.
 */
public class EngineHolder {
    public final Object lock = new Object();
    public int state;
}
