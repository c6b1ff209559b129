/*
 * Groups the details of one image upload: the local file path and name, the content type, the
 * target image key, the drill and record ids it belongs to, and a presign scene object with a
 * separate scene name. It only stores values, and each accessor reads or writes one field.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.presign.SignBatchRsp;
import com.google.gson.annotations.SerializedName;

public class ImageUploadSignReq {
    private String file_name;
    private SignBatchRsp.Data.Scene presignScene;
    private String image_key;
    /**
     * A Java field name cannot contain a hyphen, so this annotation maps the contenttype field to
     * the JSON key content-type.
     */
    @SerializedName("content-type")
    private String contenttype;
    /**
     * 图片Path
     */
    private String filePath;
    private String record_id;
    private String drill_id;
    private String sceneName;

    public String getContenttype() {
        return contenttype;
    }

    public String getDrill_id() {
        return drill_id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getImage_key() {
        return image_key;
    }

    public SignBatchRsp.Data.Scene getPresignScene() {
        return presignScene;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public void setDrill_id(String drill_id) {
        this.drill_id = drill_id;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setImage_key(String image_key) {
        this.image_key = image_key;
    }

    public void setPresignScene(SignBatchRsp.Data.Scene presignScene) {
        this.presignScene = presignScene;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
