package com;

import android.content.Context;

/**
 * Provides the application context.
 */
public interface ContextHolder extends ValueProvider<Context> {
}
