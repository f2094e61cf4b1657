package com.veldarel.shoppingguide.data.remote.bean;

/**
 * Gson model of a user summary: name and avatar, int points and unread count, two estimate amounts
 * kept as strings rather than numbers, and a signed flag. Absent keys leave strings null, ints 0
 * and the flag false.
 */
public class UserInfoBean {
    private String name;
    private String avatar;
    private int points;
    private String estimate_month;
    private String estimate_today;
    private boolean signed;
    private int unread;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPoints() {
        return points;
    }

    public String getEstimate_month() {
        return estimate_month;
    }

    public String getEstimate_today() {
        return estimate_today;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getUnread() {
        return unread;
    }
}
