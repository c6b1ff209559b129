package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to updating the home training settings. No caller reads more than the shared code and msg.
 */
public class HomeTrainingConfRsp extends BaseRsp {
}
