package com;

/**
 * Second delegate of the paired service; one shared instance is held by AppComponents, and no
 * member of it is called.
 */
public class SecondaryDelegate {
}
