/*
 * Holds five int fee amounts. subtotal is stored, not computed: setting certificate_fee to 10 and
 * exam_expend to 50 leaves subtotal at whatever was last set, 0 by default, so a caller must set
 * it explicitly. No units are defined here, and platform_discount has no sign rule, so nothing
 * here says whether it is added or subtracted.
 */
package com.fenratia.gkid.network.gsport;

public class DanExamExpense {

    private int certificate_fee;
    private int exam_expend;
    private int platform_discount;
    private int subtotal;
    private int tech_service_fee;

    public int getCertificate_fee() {
        return certificate_fee;
    }

    public int getExam_expend() {
        return exam_expend;
    }

    public int getPlatform_discount() {
        return platform_discount;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public int getTech_service_fee() {
        return tech_service_fee;
    }

    public void setCertificate_fee(int certificate_fee) {
        this.certificate_fee = certificate_fee;
    }

    public void setExam_expend(int exam_expend) {
        this.exam_expend = exam_expend;
    }

    public void setPlatform_discount(int platform_discount) {
        this.platform_discount = platform_discount;
    }

    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    public void setTech_service_fee(int tech_service_fee) {
        this.tech_service_fee = tech_service_fee;
    }
}
