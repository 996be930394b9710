package com;

import java.util.concurrent.Executor;

/**
 * Runs tasks in the background.
 */
public interface AsyncExecutor extends Executor {
}
