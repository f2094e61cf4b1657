/*
 * Mutable holder of a type, a name and a Properties object, filled through setters; every field
 * starts null and the getters return the stored objects themselves, not copies.
 */
package com.veldarel.shoppingguide.util.analytics.event.tracker;

import java.util.Properties;

public class ListCallback {
    private String type;
    private String name;
    private Properties properties;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
