/*
 * Order request shared by wxPayOrder and alipayOrder: an order number and an integer price, each
 * sent under its field name as the key.
 */
package com.fenratia.gkid.network.payment;

public class PaymentReq {
    private String order_no;
    private int price;

    public String getOrder_no() {
        return order_no;
    }

    public int getPrice() {
        return price;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
