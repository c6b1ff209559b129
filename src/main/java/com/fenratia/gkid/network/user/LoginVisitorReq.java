/*
 * Holds a device udid from the constructor and an optional share_code set through a chainable
 * setter.
 */
package com.fenratia.gkid.network.user;

public class LoginVisitorReq {

	public String udid;
	private String share_code;

	public LoginVisitorReq(String udid) {
		this.udid = udid;
	}

	public LoginVisitorReq setShare_code(String share_code) {
		this.share_code = share_code;
		return this;
	}
}
