package com;

/**
 * Cookie helper; one shared instance is held by AppComponents, and no member of it is called.
 */
public class CookieHelper {
}
