package com.veldarel.shoppingguide.data.remote.bean;

/**
 * Gson model with two int counts, added and points, plus an already flag. Absent keys give 0 and
 * false.
 */
public class SignBean {
    private int added;
    private int points;
    private boolean already;

    public int getAdded() {
        return added;
    }

    public int getPoints() {
        return points;
    }

    public boolean isAlready() {
        return already;
    }
}
