/*
 * Accessibility property that reads and writes a view's screen-reader-focusable flag, boxed as
 * Boolean, and reports a change when booleansEqual finds the old and new values unequal.
 */
package com;

import android.view.View;

public class ScreenReaderFocusableCompat extends AccessibilityProperties.Property {
    @Override
    public Object getScreenReaderFocusable(View view) {
        return Boolean.valueOf(view.isScreenReaderFocusable());
    }

    @Override
    public void setScreenReaderFocusable(View view, Object value) {
        // The value must be a non-null Boolean, or the cast or the unboxing fails.
        view.setScreenReaderFocusable(((Boolean) value).booleanValue());
    }

    @Override
    public boolean valuesDiffer(Object first, Object second) {
        return !booleansEqual((Boolean) first, (Boolean) second);
    }

    public ScreenReaderFocusableCompat(int i, Class cls, int j) {
        super(i, cls, j);
    }
}
