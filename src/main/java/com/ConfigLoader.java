package com;

/**
 * Loads the library configuration; one shared instance is held by AppComponents, and no member of
 * it is called.
 */
public class ConfigLoader {
}
