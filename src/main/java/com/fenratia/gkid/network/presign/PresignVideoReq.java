/*
 * Batch request for the video upload-sign calls in PresignService (presignVideo, presignVideo2 and
 * presignVideoAi): a list of items, each naming a file, its drill, an HTTP method and a content
 * type.
 */
package com.fenratia.gkid.network.presign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PresignVideoReq {

    /**
     * items stays null until setItems is called. The setter stores the list reference as given, so
     * later changes to the caller's list show up in this request.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so items can be built on their own and added to the list before setItems.
     */
    public static class ItemsBean {


        private String filename;

        private String drill_id;

        private String http_method;

        @SerializedName("content-type")
        private String contenttype;

        public String getContenttype() {
            return contenttype;
        }

        public String getDrill_id() {
            return drill_id;
        }

        public String getFilename() {
            return filename;
        }

        public String getHttp_method() {
            return http_method;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setDrill_id(String drill_id) {
            this.drill_id = drill_id;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setHttp_method(String http_method) {
            this.http_method = http_method;
        }
    }


}
