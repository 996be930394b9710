package com;

/**
 * Base of the media components.
 */
public abstract class ComponentBase {
}
