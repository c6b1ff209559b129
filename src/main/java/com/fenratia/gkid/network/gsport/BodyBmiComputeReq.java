/*
 * Request body of public integer weight and height plus a gender string, assigned directly.
 */
package com.fenratia.gkid.network.gsport;

public class BodyBmiComputeReq {

    public int weight;
    public int height;
    public String gender;

}
