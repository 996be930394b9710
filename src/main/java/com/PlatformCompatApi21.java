package com;

/**
 * Platform helper from API 21 on.
 */
public class PlatformCompatApi21 extends PlatformCompatApi19 {
}
