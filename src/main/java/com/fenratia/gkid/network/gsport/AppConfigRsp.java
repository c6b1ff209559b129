/*
 * App-wide configuration reply whose DataBean names a body model and carries a SaaS update-prompt
 * flag; isWeimang reads the model choice.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class AppConfigRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Returns false when data is missing, when use_body_model is null, or when it holds any other
     * value. Calling equals on the literal avoids a NullPointerException on a null model string.
     */
    public boolean isWeimang(){
        return data != null && "weimang".equals(data.getUse_body_model());
    }
    public static class DataBean{
        private String use_body_model; //weimang
        private boolean saas_update_prompt;

        public String getUse_body_model() {
            return use_body_model;
        }

        public boolean isSaas_update_prompt() {
            return saas_update_prompt;
        }

        public void setSaas_update_prompt(boolean saas_update_prompt) {
            this.saas_update_prompt = saas_update_prompt;
        }

        public void setUse_body_model(String use_body_model) {
            this.use_body_model = use_body_model;
        }
    }
}
