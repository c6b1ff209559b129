/*
 * Response model listing server ids per aspect, with a lookup that returns the id of the first
 * entry whose aspect matches.
 */
package com.fenratia.gkid.network.gkid;

import java.util.List;

public class StatusRsp {
    private List<ResponsesBean> responses;

    /**
     * Returns 0 when responses is null or nothing matches, and the first match when aspects
     * repeat: for entries (a, 5) and (a, 7), asking for "a" gives 5. The aspect argument must be
     * non-null, because it is the receiver of equals.
     */
    public int getRequestId(String aspect) {
        if (responses == null) {
            return 0;
        }
        for (ResponsesBean bean : responses) {
            if (aspect.equals(bean.getAspect())) {
                return bean.getServer_id();
            }
        }
        return 0;
    }

    public List<ResponsesBean> getResponses() {
        return responses;
    }

    public void setResponses(List<ResponsesBean> responses) {
        this.responses = responses;
    }

    public static class ResponsesBean {
        private int server_id;
        private String aspect;

        public String getAspect() {
            return aspect;
        }

        public int getServer_id() {
            return server_id;
        }

        public void setAspect(String aspect) {
            this.aspect = aspect;
        }

        public void setServer_id(int server_id) {
            this.server_id = server_id;
        }
    }
}
