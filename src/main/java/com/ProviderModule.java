package com;

/**
 * The module that holds the provider bindings.
 */
public class ProviderModule {
}
