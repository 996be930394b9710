package com;

/**
 * Manages ad overlays; one shared instance is held by AppComponents, and no member of it is called.
 */
public class OverlayManager {
}
