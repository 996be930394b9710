package com;

/**
 * Runtime information; one shared instance is held by AppComponents, and no member of it is called.
 */
public class RuntimeInfo {
}
