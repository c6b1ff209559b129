/*
 * Inspects a parsed network response for the login-forbidden code and, when it is found,
 * broadcasts an AccountForbiddenEvent through the default EventBus.
 */
package com.fenratia.gkid.network.user;

import org.greenrobot.eventbus.EventBus;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.mall.BaseRsp;

public class AccountForbiddenCheck {

    // 禁止登录
    private static final int FORBIDDEN_CODE = 41002;

    // 禁止登录
    private static final String FORBIDDEN_CODE_STR = "41002";

    /**
     * Returns true only when a BaseResponse has int code 41002 or a BaseRsp has string code
     * "41002"; null and every other type give false without posting.
     */
    public static<T> boolean checkAndEventBus(T obj) {
        if (obj == null) {
            return false;
        }
        boolean result = false;
        if(obj instanceof BaseResponse){
            BaseResponse response = (BaseResponse)obj;
            if(response.getCode() == FORBIDDEN_CODE){
                // 发送账号禁用通知（先存为粘性事件，再分发）
                EventBus bus = EventBus.getDefault();
                AccountForbiddenEvent event = new AccountForbiddenEvent();
                // Sticky posting keeps the event, so subscribers that register later still receive
                // it.
                bus.postSticky(event);
                result = true;
            }

        }else  if(obj instanceof BaseRsp){
            BaseRsp rsp = (BaseRsp)obj;
            if(FORBIDDEN_CODE_STR.equals(rsp.getCode())){
                // 发送账号禁用通知
                EventBus.getDefault().postSticky(new AccountForbiddenEvent());
                result = true;
            }

        }
        return result;
    }
}
