package com.veldarel.shoppingguide.data.remote.bean;

/**
 * Gson model with title, tag and image strings, each null when its key is absent.
 */
public class NineNavBean {
    private String title;
    private String tag;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }
}
