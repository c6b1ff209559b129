/*
 * Estimates running cadence from leg lifts in a stream of body keypoint frames. getRunSpeed labels
 * each frame with isLegUp and treats a lift as a new step only when it follows a different label.
 * calculateSpeed then counts the step, fires mAddOneTimeBlock, and keeps wall-clock timestamps of
 * recent steps to return steps per second. Steps further apart than mClearRecordTime reset the
 * timestamps, and the result falls to 0 once no step arrives within that gap.
 */
package com.fenratia.gsport.human

import java.util.LinkedList

class RunDetect {

    companion object{
        private const val leg_records_max_size =10
    }

    //抬起腿的时间戳
    private val mUpLegTimeList = LinkedList<Long>()

    //上次抬起的腿
    private var mLastUpLeg = UpLeg.NUll

    //抬腿总次数
    var mTotalUpLegTime = 0
        private set
    var mAddOneTimeBlock : (()->Unit)?=null

    //清除抬腿记录的间隔
    var mClearRecordTime = 1000

    private fun calculateSpeed(newStep:Boolean):Float{
        //更新时间
        val time = System.currentTimeMillis()
        if(newStep){
            //只统计新走的
            mTotalUpLegTime += 1
            mAddOneTimeBlock?.invoke()

            if(mUpLegTimeList.isEmpty()){
                mUpLegTimeList.add(time)
                return 0F
            }
            val lastTime = mUpLegTimeList.last
            if(time-lastTime>mClearRecordTime){
                mUpLegTimeList.clear()
                mUpLegTimeList.add(time)
                return 0F
            }

            //根据抬腿的时间戳计算速度值
            mUpLegTimeList.add(time)
            //记录最新的几个腿的抬起时间
            while (mUpLegTimeList.size> leg_records_max_size){
                // truncate the list:
                mUpLegTimeList.removeFirst()
            }
        }else{
            // Frames without a new step add no stamp, but they still report speed from the
            // existing stamps while the last one is recent.
            if(mUpLegTimeList.isEmpty()){
                return 0F
            }else{
                val lastTime = mUpLegTimeList.last
                if(time - lastTime > mClearRecordTime){
                    //间隔太大, 不再计算运行速度
                    mUpLegTimeList.clear()
                    return 0F
                }
            }
        }

        //间隔过大的,已经被清理
        //根据最新抬起的腿计算时间间隔
        if(mUpLegTimeList.last == mUpLegTimeList.first){
            return 0F
        }
        // Steps per second over the kept window: 5 stamps from 1000 to 1800 ms give 5 / 800 * 1000
        // = 6.25.
        return (mUpLegTimeList.size.toFloat()/(mUpLegTimeList.last - mUpLegTimeList.first))*1000
    }


    fun getRunSpeed(humanResult: HumanResult): Float {
        val up = isLegUp(humanResult)
        return when(up){
            UpLeg.LeftLeg->{
                if(mLastUpLeg==UpLeg.NUll){
                    //初始值
                    calculateSpeed(true)
                }else{
                    calculateSpeed(mLastUpLeg==UpLeg.RightLeg)
                }
            }
            UpLeg.RightLeg->{
                if(mLastUpLeg==UpLeg.NUll){
                    //初始值
                    calculateSpeed(true)
                }else {
                    calculateSpeed(mLastUpLeg== UpLeg.LeftLeg)
                }
            }
            UpLeg.NUll->{
                calculateSpeed(false)
            }
        }.apply {
                // Stored after the speed is computed and also when it is NUll, so a neutral frame
                // between two lifts of the same leg makes the second lift count as a new step.
                mLastUpLeg = up
            }
    }


    /**
     * 判断那只腿抬起 ,暂时不判断上沿
     */
    fun isLegUp(humanResult: HumanResult,thresholdRatio:Float = 0.1F):UpLeg{
        val leftButtocks = humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks)?:return UpLeg.NUll
        val rightButtocks = humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks)?:return UpLeg.NUll
        val leftFoot = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot)?:return UpLeg.NUll
        val rightFoot = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot)?:return UpLeg.NUll
        if(leftButtocks.y >= leftFoot.y) return UpLeg.NUll
        if(rightButtocks.y>= rightFoot.y) return UpLeg.NUll
        val r = leftFoot.y - leftButtocks.y
        val l = rightFoot.y-rightButtocks.y
        if(r==l) return UpLeg.NUll
        if(r>l) {
            // Hip-to-foot spans: with r = 100 and l = 85, (100 - 85) / 100 = 0.15 reaches the 0.1
            // default, so RightLeg is returned.
            return if((r-l)/r>=thresholdRatio) UpLeg.RightLeg else UpLeg.NUll
        }else{
            return if((l-r)/l>=thresholdRatio) UpLeg.LeftLeg else UpLeg.NUll
        }
    }

    enum class UpLeg{
        LeftLeg,
        RightLeg,
        NUll,
    }

}
