/*
 * Wraps one int amount, stored in custom_count exactly as passed to the constructor.
 */
package com.fenratia.gkid.network.user;

public class PlayAmountSetReq {
    /**
     * custom_count : 1234567
     */
    public int custom_count;

    public PlayAmountSetReq(int amount){
        this.custom_count = amount;
    }
}
