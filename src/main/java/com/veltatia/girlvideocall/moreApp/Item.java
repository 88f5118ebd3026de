/*
 * Plain holder with public fields and getters, whose names match each entry's keys.
 */
package com.veltatia.girlvideocall.moreApp;

/**
 * One app of the database's "users" node: its name and its applink (package name).
 */
public class Item {
    public String name;
    public String applink;

    public String getName() {
        return name;
    }

    public String getApplink() {
        return applink;
    }
}
