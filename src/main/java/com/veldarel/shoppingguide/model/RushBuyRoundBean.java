package com.veldarel.shoppingguide.model;

import java.io.Serializable;

/**
 * Serializable round record; IndexDdqListPresenterImpl sends round_show as the round parameter of
 * its goods request.
 */
public class RushBuyRoundBean implements Serializable {
    private String round_show;
    private int status;

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
