/*
 * Carries one error as a plain serializable value: a domain, an int code and four free-text
 * strings. These are readable through public fields or getters, and toString prints them as a
 * brace-delimited name=value list.
 */
package com.alibaba.dingpaas.base;

import java.io.Serializable;

public final class DPSError implements Serializable {
    /**
     * The fixed serialization id must stay unchanged, or previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7250847809804909013L;

    public DPSError(DPSErrDomain domain,
                    int code,
                    String developerMessage,
                    String reason,
                    String extraInfo,
                    String scope) {
        super();
        // Field initializers run right after super(), so domain already holds
        // DPS_ERR_DOMAIN_CLIENT when this check runs, and a null argument keeps that default.
        if (domain != null) {
            this.domain = domain;
        }
        this.code = code;
        this.developerMessage = developerMessage;
        this.reason = reason;
        this.extraInfo = extraInfo;
        this.scope = scope;
    }

    public int getCode() {
        return code;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public DPSErrDomain getDomain() {
        return domain;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getReason() {
        return reason;
    }

    public String getScope() {
        return scope;
    }

    @Override
    public String toString() {
        // Null strings print as the word null; for example, code 5 with no messages yields
        // code=5,developerMessage=null,reason=null and so on.
        StringBuilder os = new StringBuilder();
        os.append("DPSError").append("{");
        os.append("domain").append("=").append(domain).append(",");
        os.append("code").append("=").append(code).append(",");
        os.append("developerMessage").append("=").append(developerMessage).append(",");
        os.append("reason").append("=").append(reason).append(",");
        os.append("extraInfo").append("=").append(extraInfo).append(",");
        os.append("scope").append("=").append(scope);
        os.append("}");
        return os.toString();
    }

    /**
     * Leaves domain at DPS_ERR_DOMAIN_CLIENT, code at 0 and all four strings null.
     */
    public DPSError() {
    }

    public DPSErrDomain domain = DPSErrDomain.DPS_ERR_DOMAIN_CLIENT;
    public int code = 0;
    public String developerMessage;
    public String reason;
    public String extraInfo;
    public String scope;
}
