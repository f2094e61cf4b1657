package com.veldarel.shoppingguide.model.db;

/**
 * Read-only pair of an int cid and a name.
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
