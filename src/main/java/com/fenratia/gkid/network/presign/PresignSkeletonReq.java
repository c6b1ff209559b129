/*
 * Request for PresignService.presignSkeleton: a file name, a record id and a content type, the
 * last sent under the hyphenated content-type key through SerializedName.
 */
package com.fenratia.gkid.network.presign;

import com.google.gson.annotations.SerializedName;

public class PresignSkeletonReq {
    /**
     * file_name and record_id carry no annotation, so their keys are the field names unless the
     * Gson instance sets a naming policy.
     */
    private String file_name;

    private String record_id;

    @SerializedName("content-type")
    private String contenttype;

    public String getContenttype() {
        return contenttype;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
