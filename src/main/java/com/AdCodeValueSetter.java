/*
 * Holds one int fixed at construction and passes it to the listener's onAdCode, after a cast to
 * AdVideoListener that throws for any other listener type.
 */
package com;

public final class AdCodeValueSetter implements ValueSetter {
    public final int value;

    public AdCodeValueSetter(int value) {
        this.value = value;
    }

    @Override
    public final void applyValue(Object listener) {
        ((AdVideoListener) listener).onAdCode(this.value);
    }
}
