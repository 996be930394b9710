package com;

/**
 * Told when loading a new engine failed.
 */
public interface EngineListener {
    void onEngineFailed();
}
