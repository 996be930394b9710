package com;

/**
 * Permission helper; one shared instance is held by AppComponents, and no member of it is called
 * there.
 */
public class PermissionHelper {
}
