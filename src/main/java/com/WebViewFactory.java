package com;

/**
 * Creates the ad web views; one shared instance is held by AppComponents, and no member of it is
 * called.
 */
public class WebViewFactory {
}
