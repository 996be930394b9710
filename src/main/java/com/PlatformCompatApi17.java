package com;

/**
 * Platform helper from API 17 on.
 */
public class PlatformCompatApi17 extends PlatformCompat {
}
