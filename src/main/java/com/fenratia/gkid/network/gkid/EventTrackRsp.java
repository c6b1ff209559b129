package com.fenratia.gkid.network.gkid;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Answer to an event batch upload. No caller reads more than the shared code and msg.
 */
public class EventTrackRsp extends BaseRsp {
}
