/*
 * Carries the lane id that a lane-selection request needs.
 */
package com.fenratia.gkid.network.run

class RunLaneSelectReq(val lane_id: String)
