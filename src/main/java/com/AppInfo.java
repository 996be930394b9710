package com;

/**
 * One of the publisher's apps in the More apps list.
 */
public class AppInfo {
    public String name;

    public AppInfo(String name) {
        this.name = name;
    }
}
