package com.fenratia.gkid.network.gsport;

/**
 * Payload of the cloud test report check, delivered inside BaseResponse. A missing exists reads
 * as false.
 */
public class BodyCloudTestCheckRsp {

    // Whether the class test already has a report
    private boolean exists;

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }
}
