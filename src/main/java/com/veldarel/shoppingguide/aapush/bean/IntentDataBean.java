/*
 * Serializable holder pairing an int type with a url string; the setters store whatever they are
 * given, with no checks.
 */
package com.veldarel.shoppingguide.aapush.bean;

import java.io.Serializable;

public class IntentDataBean implements Serializable {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
