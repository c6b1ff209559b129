package com.fenratia.gkid.network.clazz;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Class entry info. ClazzService returns Data inside BaseResponse; no caller reads any field of
 * it yet.
 */
public class ClassTalkEnter extends BaseRsp {

    public static class Data {
    }
}
