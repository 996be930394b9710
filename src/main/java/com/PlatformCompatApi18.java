package com;

/**
 * Platform helper from API 18 on.
 */
public class PlatformCompatApi18 extends PlatformCompatApi17 {
}
