/*
 * Request model describing the device: brand, manufacturer, model, version, CPU core count and
 * highest CPU frequency, each filled through a setter.
 */
package com.fenratia.gkid.network.gkid;

public class FeatureReq {
    private String brand;
    /**
     * Boxed Integer and Long rather than int and long, so a value that could not be read can stay
     * null instead of becoming 0, and a serializer can tell the two apart.
     */
    private Integer cpu_core_num;
    private String manufacturer;
    private Long max_cpu_freq;
    private String model;
    private String version;

    public String getBrand() {
        return brand;
    }

    public Integer getCpu_core_num() {
        return cpu_core_num;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public Long getMax_cpu_freq() {
        return max_cpu_freq;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCpu_core_num(Integer cpu_core_num) {
        this.cpu_core_num = cpu_core_num;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMax_cpu_freq(Long max_cpu_freq) {
        this.max_cpu_freq = max_cpu_freq;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
