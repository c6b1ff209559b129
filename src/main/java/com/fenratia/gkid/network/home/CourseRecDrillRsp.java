package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Drills recommended for a course. No caller reads more than the shared code and msg.
 */
public class CourseRecDrillRsp extends BaseRsp {
}
