package com;

/**
 * Platform helper from API 26 on.
 */
public class PlatformCompatApi26 extends PlatformCompatApi24 {
}
