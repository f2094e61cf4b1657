package com.veldarel.shoppingguide.data.remote.bean;

/**
 * Gson model for one message with id, title and content strings. read defaults to false when the
 * key is absent.
 */
public class MessageBean {
    private String id;
    private String title;
    private String content;
    private boolean read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }
}
