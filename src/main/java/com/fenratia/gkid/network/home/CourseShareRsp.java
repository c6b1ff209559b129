package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Share info of a course. No caller reads more than the shared code and msg.
 */
public class CourseShareRsp extends BaseRsp {
}
