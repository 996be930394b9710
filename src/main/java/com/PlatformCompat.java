package com;

/**
 * Platform helper for the running API level; AppComponents picks the newest subclass that the
 * device supports, and this base class below API 17.
 */
public class PlatformCompat {
}
