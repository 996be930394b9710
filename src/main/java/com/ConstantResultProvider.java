/*
 * Answers every getValue lookup with the int fixed at construction, whatever the context and name,
 * while getValueOrZero always returns 0.
 */
package com;

import android.content.Context;

public final class ConstantResultProvider implements ResultProvider {

    public final int value;

    public ConstantResultProvider(int value) {
        this.value = value;
    }

    @Override
    public final int getValue(Context context, String name) {
        return this.value;
    }

    @Override
    public final int getValueOrZero(Context context, String name, boolean flag) {
        return 0;
    }
}
