/*
 * Holds one shipment record: sender and delivery contacts, goods and product details, logistics
 * identifiers, status values and a list of ShipmentDetailBean tracking steps. Every field has a
 * plain getter and setter, and the class has no logic. Until set, ints and longs read 0, the
 * boolean reads false and objects read null. checked is the only boolean field and is read through
 * isChecked.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

public class ExpressInfo {

    private String child_id;
    private String course_type;
    /**
     * Timestamps come in mixed forms: created_time and updated_time are strings, while
     * logistics_order_create_time is a long; no conversion happens here.
     */
    private String created_time;
    /**
     * The sender fields and delivery fields form separate groups with no cross-check; their names,
     * phones and addresses are strings that accept any value.
     */
    private String delivery_addr;
    private String delivery_company;
    private String delivery_name;
    private String delivery_phone;
    /**
     * Reads 0 when unset, as do id, level, material_unit_no, purchase_id and state, so 0 can't be
     * told apart from a missing value.
     */
    private int duration;
    private String express_company;
    private String express_phone;
    private String goods_display;
    private String goods_id;
    private String goods_name;
    private int id;
    private int level;
    private String logistics_order;
    private long logistics_order_create_time;
    private int material_unit_no;
    private String order_origin;
    private String product_cover_url;
    /**
     * Typed as Object, like query_state, so any value or null may be stored and readers must check
     * the runtime type before casting.
     */
    private Object product_id;
    private int purchase_id;
    private Object query_state;
    private String sender_addr;
    private String sender_landline;
    private String sender_name;
    private String sender_phone;
    /**
     * shipment_status is a string and state is an int; both are kept side by side and nothing here
     * derives one from the other.
     */
    private String shipment_status;
    private String shop_name;
    private int state;
    private String tracking_number;
    private String updated_time;
    /**
     * Defaults to false until setChecked is called.
     */
    private boolean checked;

    /**
     * Null until set; the getter returns this list itself rather than a copy, so edits made by a
     * caller change this record.
     */
    private List<ShipmentDetailBean> shipment_detail;

    public String getChild_id() {
        return child_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getDelivery_addr() {
        return delivery_addr;
    }

    public String getDelivery_company() {
        return delivery_company;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public String getDelivery_phone() {
        return delivery_phone;
    }

    public int getDuration() {
        return duration;
    }

    public String getExpress_company() {
        return express_company;
    }

    public String getExpress_phone() {
        return express_phone;
    }

    public String getGoods_display() {
        return goods_display;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getLogistics_order() {
        return logistics_order;
    }

    public long getLogistics_order_create_time() {
        return logistics_order_create_time;
    }

    public int getMaterial_unit_no() {
        return material_unit_no;
    }

    public String getOrder_origin() {
        return order_origin;
    }

    public String getProduct_cover_url() {
        return product_cover_url;
    }

    public Object getProduct_id() {
        return product_id;
    }

    public int getPurchase_id() {
        return purchase_id;
    }

    public Object getQuery_state() {
        return query_state;
    }

    public String getSender_addr() {
        return sender_addr;
    }

    public String getSender_landline() {
        return sender_landline;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public String getShipment_status() {
        return shipment_status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getState() {
        return state;
    }

    public String getTracking_number() {
        return tracking_number;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    /**
     * Uses the is prefix because checked is a primitive boolean, unlike the get-prefixed accessors
     * for every other field.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDelivery_addr(String delivery_addr) {
        this.delivery_addr = delivery_addr;
    }

    public void setDelivery_company(String delivery_company) {
        this.delivery_company = delivery_company;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public void setDelivery_phone(String delivery_phone) {
        this.delivery_phone = delivery_phone;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public void setExpress_phone(String express_phone) {
        this.express_phone = express_phone;
    }

    public void setGoods_display(String goods_display) {
        this.goods_display = goods_display;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogistics_order(String logistics_order) {
        this.logistics_order = logistics_order;
    }

    public void setLogistics_order_create_time(long logistics_order_create_time) {
        this.logistics_order_create_time = logistics_order_create_time;
    }

    public void setMaterial_unit_no(int material_unit_no) {
        this.material_unit_no = material_unit_no;
    }

    public void setOrder_origin(String order_origin) {
        this.order_origin = order_origin;
    }

    public void setProduct_cover_url(String product_cover_url) {
        this.product_cover_url = product_cover_url;
    }

    /**
     * Accepts any object, including null; no type is enforced.
     */
    public void setProduct_id(Object product_id) {
        this.product_id = product_id;
    }

    public void setPurchase_id(int purchase_id) {
        this.purchase_id = purchase_id;
    }

    public void setQuery_state(Object query_state) {
        this.query_state = query_state;
    }

    public void setSender_addr(String sender_addr) {
        this.sender_addr = sender_addr;
    }

    public void setSender_landline(String sender_landline) {
        this.sender_landline = sender_landline;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public void setShipment_status(String shipment_status) {
        this.shipment_status = shipment_status;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Any int is accepted; no range of valid states is enforced here.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTracking_number(String tracking_number) {
        this.tracking_number = tracking_number;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    /**
     * Entries come back in the order they were set; no sorting by ftime happens here.
     */
    public List<ShipmentDetailBean> getShipment_detail() {
        return shipment_detail;
    }

    /**
     * Keeps the given list reference, so later changes to that list by the caller show up here
     * too.
     */
    public void setShipment_detail(List<ShipmentDetailBean> shipment_detail) {
        this.shipment_detail = shipment_detail;
    }

    /**
     * One tracking step: context text paired with ftime, both strings. ftime is not parsed, so
     * comparing steps by time requires the caller to parse it.
     */
    public static class ShipmentDetailBean {
        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }
    }
}
