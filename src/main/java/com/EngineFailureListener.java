/*
 * When an engine fails, sets the holder's state to 1, logs the failure and releases the factory,
 * all while holding the holder's lock.
 */
package com;

public final class EngineFailureListener implements EngineListener {
    public final EngineHolder engineHolder;
    public final EngineFactory engineFactory;

    public EngineFailureListener(EngineHolder engineHolder, EngineFactory engineFactory) {
        this.engineHolder = engineHolder;
        this.engineFactory = engineFactory;
    }

    @Override
    public final void onEngineFailed() {
        // Holding engineHolder.lock makes the state change and release atomic with respect to any
        // other code that synchronizes on the same lock.
        synchronized (this.engineHolder.lock) {
            this.engineHolder.state = 1;
            ImageProcessor.logger.logMessage("Failed loading new engine. Marking new engine destroyable.");
            this.engineFactory.release();
        }
    }
}
