/*
 * Mutable record of one tracked event: where it came from (the gkidno, app version, source,
 * platform and network type), what happened (event type, id and value) and when (timestamp).
 * Getters and setters reuse the snake_case field names, e.g. getEvent_id for event_id.
 */
package com.fenratia.gkid.database.bean;

public class EventTrack {
	/**
	 * Boxed Long, so it can hold null, unlike timestamp.
	 */
	private Long id;

	private String gkidno;
	private String app_version;
	private String source;
	private String event_type;
	private String platform;
	private String event_id;// 事件唯一标识符
	private String event_value;// 具体值
	private String network_type;// 当前网络类型

	/**
	 * Primitive long, so it reads 0 when an object made with the no-arg constructor is never given
	 * a value.
	 */
	private long timestamp;// 时间戳

	/**
	 * Takes every field in declaration order, id first and timestamp last; no value is checked or
	 * defaulted.
	 */
	public EventTrack(Long id, String gkidno, String app_version,
			String source, String event_type, String platform, String event_id,
			String event_value, String network_type, long timestamp) {
		super();
		this.id = id;
		this.gkidno = gkidno;
		this.app_version = app_version;
		this.source = source;
		this.event_type = event_type;
		this.platform = platform;
		this.event_id = event_id;
		this.event_value = event_value;
		this.network_type = network_type;
		this.timestamp = timestamp;
	}

	public String getApp_version() {
		return this.app_version;
	}

	public String getEvent_id() {
		return this.event_id;
	}

	public String getEvent_type() {
		return this.event_type;
	}

	public String getEvent_value() {
		return this.event_value;
	}

	public String getGkidno() {
		return this.gkidno;
	}

	public Long getId() {
		return this.id;
	}

	public String getNetwork_type() {
		return this.network_type;
	}

	public String getPlatform() {
		return this.platform;
	}

	public String getSource() {
		return this.source;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public void setEvent_value(String event_value) {
		this.event_value = event_value;
	}

	public void setGkidno(String gkidno) {
		this.gkidno = gkidno;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setNetwork_type(String network_type) {
		this.network_type = network_type;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Leaves every reference field null and timestamp 0, for code that fills the object through
	 * setters.
	 */
	public EventTrack() {
		super();
	}
}
