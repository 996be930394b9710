/*
 * Finds the Unsafe singleton by scanning that class's declared fields through reflection. Because
 * it implements PrivilegedExceptionAction, the lookup can be passed to
 * AccessController.doPrivileged.
 */
package com;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLoader implements PrivilegedExceptionAction {
    public static final Unsafe getUnsafe() throws IllegalAccessException {
        // Scan Unsafe's static fields for its singleton instance.
        for (Field declaredField : Unsafe.class.getDeclaredFields()) {
            declaredField.setAccessible(true);
            Object value = declaredField.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        // Null means no declared field held an Unsafe instance.
        return null;
    }

    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
