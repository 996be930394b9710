package com;

/**
 * A provider that builds its value on each get.
 */
public interface ProviderFactory extends ValueProvider<Object> {
}
