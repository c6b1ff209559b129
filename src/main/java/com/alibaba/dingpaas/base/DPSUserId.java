/*
 * Identifies a user by a uid plus a domain string, as a serializable value with getters and a
 * name=value toString.
 */
package com.alibaba.dingpaas.base;

import java.io.Serializable;

public final class DPSUserId implements Serializable {
    private static final long serialVersionUID = -7284978217354499482L;

    /**
     * Both strings are stored as given, and neither has a default, so a null passed here stays
     * null.
     */
    public DPSUserId(String uid,
                     String domain) {
        super();
        this.uid = uid;
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("DPSUserId").append("{");
        os.append("uid").append("=").append(uid).append(",");
        os.append("domain").append("=").append(domain);
        os.append("}");
        return os.toString();
    }

    /**
     * Leaves uid and domain null, printed by toString as uid=null,domain=null.
     */
    public DPSUserId() {
    }

    public String uid;
    public String domain;
}
