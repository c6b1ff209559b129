/*
 * Mutable record of one network request and its outcome: the url, method and parameters sent, the
 * response body and status code received, start and end times, network type, two flags, a failure
 * reason and a request id. Getters keep the snake_case field names, and the two boolean getters
 * use a get prefix rather than is.
 */
package com.fenratia.gkid.database.bean;

public class NetRequest {

	/**
	 * Boxed Long, so it can be null.
	 */
	private Long id;

	private String udid;

	private String url;

	/**
	 * Primitive int, so it is 0 when never set rather than null.
	 */
	private int code;

	private String method;

	private String parameters;

	private String response_body;

	/**
	 * Both times are boxed, so either may be null, e.g. when only start_time has been set so far.
	 */
	private Long start_time;

	private Long end_time;

	private String network_type;// 网络类型

	/**
	 * req_success and is_network_fail are separate flags with no rule tying them together; both
	 * start false.
	 */
	private boolean req_success;

	private boolean is_network_fail;

	private String fail_reason;

	private String request_id;// 请求的标识符

	/**
	 * Takes all fourteen fields in declaration order; nothing is validated or derived.
	 */
	public NetRequest(Long id, String udid, String url, int code,
			String method, String parameters, String response_body,
			Long start_time, Long end_time, String network_type,
			boolean req_success, boolean is_network_fail, String fail_reason,
			String request_id) {
		super();
		this.id = id;
		this.udid = udid;
		this.url = url;
		this.code = code;
		this.method = method;
		this.parameters = parameters;
		this.response_body = response_body;
		this.start_time = start_time;
		this.end_time = end_time;
		this.network_type = network_type;
		this.req_success = req_success;
		this.is_network_fail = is_network_fail;
		this.fail_reason = fail_reason;
		this.request_id = request_id;
	}

	public int getCode() {
		return this.code;
	}

	public Long getEnd_time() {
		return this.end_time;
	}

	public String getFail_reason() {
		return this.fail_reason;
	}

	public Long getId() {
		return this.id;
	}

	public boolean getIs_network_fail() {
		return this.is_network_fail;
	}

	public String getMethod() {
		return this.method;
	}

	public String getNetwork_type() {
		return this.network_type;
	}

	public String getParameters() {
		return this.parameters;
	}

	public boolean getReq_success() {
		return this.req_success;
	}

	public String getRequest_id() {
		return this.request_id;
	}

	public String getResponse_body() {
		return this.response_body;
	}

	public Long getStart_time() {
		return this.start_time;
	}

	public String getUdid() {
		return this.udid;
	}

	public String getUrl() {
		return this.url;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}

	public void setFail_reason(String fail_reason) {
		this.fail_reason = fail_reason;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIs_network_fail(boolean is_network_fail) {
		this.is_network_fail = is_network_fail;
	}

	public void setMethod(String method) {

		this.method = method;
	}

	public void setNetwork_type(String network_type) {
		this.network_type = network_type;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public void setReq_success(boolean req_success) {
		this.req_success = req_success;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public void setResponse_body(String response_body) {
		this.response_body = response_body;
	}

	public void setStart_time(Long start_time) {

		this.start_time = start_time;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Leaves every object field null, code 0 and both flags false.
	 */
	public NetRequest() {
		super();
	}
}
