package com.veldarel.shoppingguide.data.remote.bean;

/**
 * Gson model holding a login token and a name, both null when absent.
 */
public class LoginBean {
    private String token;
    private String name;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }
}
