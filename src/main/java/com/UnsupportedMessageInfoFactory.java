/*
 * Message info source that supports no class. isSupported always returns false and messageInfoFor
 * always throws IllegalStateException, so callers must check isSupported first.
 */
package com;

public final class UnsupportedMessageInfoFactory implements MessageInfoSource {
    @Override
    public final MessageInfo messageInfoFor(Class<?> clazz) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return false;
    }
}
