package com;

/**
 * A listener of the registry.
 */
public interface RegistryListener {
}
