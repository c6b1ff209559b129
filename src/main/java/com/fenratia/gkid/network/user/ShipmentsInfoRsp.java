/*
 * Holds a shipment query response: a numeric code and message at the top level, then a data object
 * with one delivery contact and a list of shipments. Each shipment carries its recipient, tracking
 * number, state and display fields. The class only stores values and parses, checks or formats
 * nothing. It extends no base class, so code and msg are declared here.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

public class ShipmentsInfoRsp {

    /**
     * Defaults to 0 when the response omits the key, so 0 cannot be told apart from a missing
     * code.
     */
    private int code;
    private String msg;
    /**
     * Null when the response has no data object; check it before reading delivery or shipment
     * fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private DeliveryInfoBean delivery_info;
        /**
         * Null, not empty, when the key is absent. The getter returns the stored list itself, so
         * changes made through it show up here.
         */
        private List<ShipmentsBean> shipments;

        public DeliveryInfoBean getDelivery_info() {
            return delivery_info;
        }

        public List<ShipmentsBean> getShipments() {
            return shipments;
        }

        public void setDelivery_info(DeliveryInfoBean delivery_info) {
            this.delivery_info = delivery_info;
        }

        public void setShipments(List<ShipmentsBean> shipments) {
            this.shipments = shipments;
        }

        public static class DeliveryInfoBean {

            private String name;
            private String phone;
            /**
             * Held as a single free-text string; nothing splits it into parts.
             */
            private String address;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        public static class ShipmentsBean {

            /**
             * Primitive, so an absent id reads as 0.
             */
            private int shipment_id;
            private String delivery_name;
            private String delivery_phone;
            private String delivery_addr;
            private String tracking_number;
            /**
             * Kept as the raw string from the response; no date parsing or time zone handling is
             * done here.
             */
            private String logistics_order_create_time;
            /**
             * The numeric state and the shipment_status text are stored side by side with no link
             * kept between them. A caller branching on one cannot assume the other agrees.
             */
            private int state;
            private String shipment_status;
            private String product_cover_url;
            private String goods_display;

            public int getShipment_id() {
                return shipment_id;
            }

            public String getDelivery_name() {
                return delivery_name;
            }

            public String getDelivery_phone() {
                return delivery_phone;
            }

            public String getDelivery_addr() {
                return delivery_addr;
            }

            public String getTracking_number() {
                return tracking_number;
            }

            public String getLogistics_order_create_time() {
                return logistics_order_create_time;
            }

            public int getState() {
                return state;
            }

            public String getShipment_status() {
                return shipment_status;
            }

            public String getProduct_cover_url() {
                return product_cover_url;
            }

            public String getGoods_display() {
                return goods_display;
            }

            public void setShipment_id(int shipment_id) {
                this.shipment_id = shipment_id;
            }

            public void setDelivery_name(String delivery_name) {
                this.delivery_name = delivery_name;
            }

            public void setDelivery_phone(String delivery_phone) {
                this.delivery_phone = delivery_phone;
            }

            public void setDelivery_addr(String delivery_addr) {
                this.delivery_addr = delivery_addr;
            }

            public void setTracking_number(String tracking_number) {
                this.tracking_number = tracking_number;
            }

            public void setLogistics_order_create_time(String logistics_order_create_time) {
                this.logistics_order_create_time = logistics_order_create_time;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setShipment_status(String shipment_status) {
                this.shipment_status = shipment_status;
            }

            public void setProduct_cover_url(String product_cover_url) {
                this.product_cover_url = product_cover_url;
            }

            public void setGoods_display(String goods_display) {
                this.goods_display = goods_display;
            }
        }
    }
}
