package com;

/**
 * The registry that Registrables register with.
 */
public class Registry {
}
