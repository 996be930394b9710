package com;

/**
 * Platform helper from API 28 on.
 */
public class PlatformCompatApi28 extends PlatformCompatApi26 {
}
