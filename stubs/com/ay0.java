/*
 * Stand-in for the Google Mobile Ads flag store: every flag reads as its default value.
 */
package com;

public class ay0 {
    public static final ay0 a = new ay0();
    public final FlagReader a_6 = new FlagReader();

    public static class FlagReader {
        public <T> T a(q11<T> flag) {
            return flag.defaultValue;
        }
    }
}
