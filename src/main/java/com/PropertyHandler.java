package com;

import java.util.Map;

/**
 * Applies a map of properties to a target.
 */
public interface PropertyHandler {
    void apply(Object target, Map map);
}
