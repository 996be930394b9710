package com;

import android.view.View;

/**
 * Accessibility properties of views.
 */
public final class AccessibilityProperties {
    /**
     * One accessibility property: the tag key that holds it, its value type and the API level from
     * which the platform holds it.
     */
    public abstract static class Property {
        public final int tagKey;
        public final Class type;
        public final int minSdk;

        public Property(int tagKey, Class type, int minSdk) {
            this.tagKey = tagKey;
            this.type = type;
            this.minSdk = minSdk;
        }

        public abstract Object getScreenReaderFocusable(View view);

        public abstract void setScreenReaderFocusable(View view, Object value);

        public abstract boolean valuesDiffer(Object first, Object second);

        /**
         * Equal when both are true or neither is; null counts as false.
         */
        public boolean booleansEqual(Boolean first, Boolean second) {
            return (first != null && first) == (second != null && second);
        }
    }
}
