/*
 * Returns Collections.emptySet() on every get, after logging it through the shared ImageProcessor
 * logger.
 */
package com;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements ProviderFactory {

    public EmptySetProvider(ProviderModule module) {
    }

    @Override
    public final Object get() {
        Set set = Collections.emptySet();
        ImageProcessor.logger.logObject(set);
        return set;
    }
}
