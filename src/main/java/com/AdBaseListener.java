package com;

/**
 * Base of an ad listener: receives an ad's messages.
 */
public abstract class AdBaseListener {
    public abstract void onAdMessage(String message, String detail);
}
