package com;

/**
 * Something that registers itself with a registry.
 */
public interface Registrable {
    void register(Registry registry);
}
