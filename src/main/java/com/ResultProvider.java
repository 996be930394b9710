package com;

import android.content.Context;

/**
 * Gives an integer value for a name.
 */
public interface ResultProvider {
    int getValue(Context context, String name);
    int getValueOrZero(Context context, String name, boolean flag);
}
