/*
 * Request body with a rating and a message, fixed once constructed.
 */
package com.fenratia.gkid.network.user;

public class UserFeedbackReq {

    private int rate;
    private String message;

    public UserFeedbackReq(int rate, String message) {
        this.rate = rate;
        this.message = message;
    }
}
