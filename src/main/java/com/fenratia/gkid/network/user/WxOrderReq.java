/*
 * Collects the values of one order request as a plain mutable record: strings, three ints and two
 * lists, each written and read through a setter and getter pair that does no validation. Unset
 * strings and lists read null and unset ints read 0, so a caller building the request must set
 * every value it relies on.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

public class WxOrderReq {

    private String channel;
    private String course_type;
    private String delivery_address;
    private String delivery_name;
    private String delivery_phone;
    private String device_id;
    private String origin;
    private int duration;
    private int level;
    /**
     * Held as a whole int, so any unit or scaling is up to the code that fills it; nothing here
     * checks that it is not negative.
     */
    private int price_paid;
    /**
     * setAddon and setCoupon_list store the list reference they are given, so later changes the
     * caller makes to that list show through getAddon and getCoupon_list.
     */
    private List<String> addon;
    private List<Integer> coupon_list;

    public List<String> getAddon() {
        return addon;
    }

    public String getChannel() {
        return channel;
    }

    public List<Integer> getCoupon_list() {
        return coupon_list;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public String getDelivery_phone() {
        return delivery_phone;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getDuration() {
        return duration;
    }

    public int getLevel() {
        return level;
    }

    public String getOrigin() {
        return origin;
    }

    public int getPrice_paid() {
        return price_paid;
    }

    public void setAddon(List<String> addon) {
        this.addon = addon;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCoupon_list(List<Integer> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public void setDelivery_phone(String delivery_phone) {
        this.delivery_phone = delivery_phone;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPrice_paid(int price_paid) {
        this.price_paid = price_paid;
    }
}
