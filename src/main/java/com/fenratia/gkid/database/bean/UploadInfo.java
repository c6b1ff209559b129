package com.fenratia.gkid.database.bean;

/**
 * One queued upload. json holds the Gson form of the payload, type says which upload it is, and
 * needUpload stays true until the upload is done. The id is boxed, so an unsaved row holds null.
 */
public class UploadInfo {

	private Long id;

	private String type;

	private String json;

	private long timestamp;

	private boolean needUpload;

	public UploadInfo(Long id, String type, String json, long timestamp,
			boolean needUpload) {
		super();
		this.id = id;
		this.type = type;
		this.json = json;
		this.timestamp = timestamp;
		this.needUpload = needUpload;
	}

	public UploadInfo() {
		super();
	}

	public Long getId() {
		return this.id;
	}

	public String getJson() {
		return this.json;
	}

	public boolean getNeedUpload() {
		return this.needUpload;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public String getType() {
		return this.type;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setNeedUpload(boolean needUpload) {
		this.needUpload = needUpload;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(String type) {
		this.type = type;
	}

}
