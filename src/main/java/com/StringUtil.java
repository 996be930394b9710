package com;

/**
 * Builds short strings: a builder seeded with a start text, and "Index:"/"Size:" style messages.
 */
public class StringUtil {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Joins the four parts in a builder of the given starting capacity, e.g. "Index:3, Size:2".
     */
    public static String concat(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }
}
