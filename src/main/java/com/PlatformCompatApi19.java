package com;

/**
 * Platform helper from API 19 on.
 */
public class PlatformCompatApi19 extends PlatformCompatApi18 {
}
