package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Lab drill configuration. No caller reads more than the shared code and msg.
 */
public class LabConfigRsp extends BaseRsp {
}
