/*
 * Pairs a media host string with its host type as a serializable value with getters and a
 * name=value toString.
 */
package com.alibaba.dingpaas.base;

import java.io.Serializable;

public final class DPSMediaHost implements Serializable {
    private static final long serialVersionUID = 207302552396141284L;

    public DPSMediaHost(DPSMediaHostType type,
                        String host) {
        super();
        // Initializers run before this body, so a null type leaves MEDIA_HOST_TYPE_AUTH in place,
        // while host is stored even if null.
        if (type != null) {
            this.type = type;
        }
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public DPSMediaHostType getType() {
        return type;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("DPSMediaHost").append("{");
        os.append("type").append("=").append(type).append(",");
        os.append("host").append("=").append(host);
        os.append("}");
        return os.toString();
    }

    /**
     * A no-argument instance has type MEDIA_HOST_TYPE_AUTH and a null host.
     */
    public DPSMediaHost() {
    }

    public DPSMediaHostType type = DPSMediaHostType.MEDIA_HOST_TYPE_AUTH;
    public String host;
}
