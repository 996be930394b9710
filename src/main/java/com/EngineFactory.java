package com;

/**
 * Builds an engine, and releases what it built.
 */
public interface EngineFactory {
    void release();
}
