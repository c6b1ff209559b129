package com.talrelin.areapickview;

/**
 * One picked level of an address (province, city, district...); label is its display name.
 */
public class AddressBean {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
