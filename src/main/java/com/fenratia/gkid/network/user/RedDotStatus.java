/*
 * Holds counters for card, correction and coupon, plus the purchase_exp flag described beside it.
 * It also has a local timestamp that the transient modifier keeps apart from the other values.
 */
package com.fenratia.gkid.network.user;

public class RedDotStatus {

    /**
     * card : 1543740815332
     * correction : 0
     * coupon : 0
     */

    private long card;
    private int correction;
    private int coupon;
    private int purchase_exp; // 0 - 未体验或体验没上完 1 - 体验上完了
    /**
     * Transient, so Java serialization, and any serializer that honours the modifier, leaves it
     * out. It is set only through setTimestamp and reads 0 until then.
     */
    private transient long timestamp;

    public long getCard() {
        return card;
    }

    public int getCorrection() {
        return correction;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getPurchase_exp() {
        return purchase_exp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCard(long card) {
        this.card = card;
    }

    public void setCorrection(int correction) {
        this.correction = correction;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setPurchase_exp(int purchase_exp) {
        this.purchase_exp = purchase_exp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
