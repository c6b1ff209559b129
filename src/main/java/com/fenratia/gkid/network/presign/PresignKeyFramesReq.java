/*
 * Request for PresignService.presignKeyFrames naming the file, the record and the content type;
 * the content-type key needs SerializedName because a Java field name cannot contain a hyphen.
 */
package com.fenratia.gkid.network.presign;

import com.google.gson.annotations.SerializedName;

public class PresignKeyFramesReq {

    private String file_name;

    private String record_id;

    @SerializedName("content-type")
    private String contenttype;

    /**
     * filePath has no annotation and no transient modifier, so a Gson serializer writes it under
     * its own name along with the other fields.
     */
    private String filePath;

    public String getContenttype() {
        return contenttype;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFilePath() {
        return filePath;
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

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
