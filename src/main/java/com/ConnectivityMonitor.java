package com;

/**
 * Watches the network state; one shared instance is held by AppComponents, and no member of it is
 * called.
 */
public class ConnectivityMonitor {
}
