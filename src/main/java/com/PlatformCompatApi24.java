package com;

/**
 * Platform helper from API 24 on.
 */
public class PlatformCompatApi24 extends PlatformCompatApi21 {
}
