/*
 * Orders cheat frames in ascending order of their second field, using compareValues.
 */
package app.miterex

import com.fenratia.gkid.network.homework.MiteRexRsp

class FrameTimeComparator : Comparator<MiteRexRsp.CheatFrame> {
    override fun compare(left: MiteRexRsp.CheatFrame, right: MiteRexRsp.CheatFrame): Int {
        return compareValues(left.second, right.second)
    }
}
