package com;

/**
 * Device utilities; one shared instance is held by AppComponents, and no member of it is called.
 */
public class DeviceUtils {
}
