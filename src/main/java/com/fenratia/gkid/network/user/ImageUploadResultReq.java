/*
 * Request body that reports an uploaded image by wrapping image_key, drill_id and record_id in a
 * single image_info object, as the sample shows.
 */
package com.fenratia.gkid.network.user;

/*
*
* {
  "image_info": {
    "drill_id": "",
    "image_key": "sdfdf.jpg",
    "record_id": ""
  }
}
* */
public class ImageUploadResultReq {

    /**
     * image_info : {"drill_id":"","image_key":"sdfdf.jpg","record_id":""}
     */

    private ImageInfoBean image_info;

    public ImageInfoBean getImage_info() {
        return image_info;
    }

    public void setImage_info(ImageInfoBean image_info) {
        this.image_info = image_info;
    }

    /**
     * Holds the three identifiers as plain Strings with no checks, so an unset one stays null and
     * is omitted or sent as null depending on serializer settings.
     */
    public static class ImageInfoBean {
        /**
         * drill_id :
         * image_key : sdfdf.jpg
         * record_id :
         */

        private String drill_id;
        private String image_key;
        private String record_id;

        public String getDrill_id() {
            return drill_id;
        }

        public String getImage_key() {
            return image_key;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setDrill_id(String drill_id) {
            this.drill_id = drill_id;
        }

        public void setImage_key(String image_key) {
            this.image_key = image_key;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }
    }
}
