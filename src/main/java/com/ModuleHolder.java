package com;

/**
 * The module that holds the ad response bindings.
 */
public class ModuleHolder {
}
