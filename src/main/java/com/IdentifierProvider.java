package com;

/**
 * Provides the device identifiers; one shared instance is held by AppComponents, and no member of
 * it is called.
 */
public class IdentifierProvider {
}
