/*
 * Mutable holder for one BGM_ENTITY row; BgmEntityDao builds it with the three-argument
 * constructor or refills it through the setters.
 */
package com.fenratia.gkid.database.bean;

import java.util.List;

public class BgmEntity {

	/**
	 * Primary key, declared NOT NULL in the table, so set it before inserting.
	 */
	private String id;

	private String url;

	private List<String> tagIds;

	public BgmEntity(String id, String url, List<String> tagIds) {
		super();
		this.id = id;
		this.url = url;
		this.tagIds = tagIds;
	}

	public String getId() {
		return this.id;
	}

	public List<String> getTagIds() {
		return this.tagIds;
	}

	public String getUrl() {
		return this.url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTagIds(List<String> tagIds) {
		this.tagIds = tagIds;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public BgmEntity() {
		super();
	}

}
