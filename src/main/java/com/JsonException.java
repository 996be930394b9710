package com;

/**
 * A failed JSON request, with the message of the failure when there is one.
 */
public class JsonException extends Exception {
    public JsonException() {
    }

    public JsonException(String message) {
        super(message);
    }
}
