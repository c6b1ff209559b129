/*
 * Holds a drill list response whose data has four rope tabs sharing the RopeTabBean shape, plus a
 * flat list of adventure models. AdventureBean groups that flat list into a tree of distance, then
 * tag, then models. Each distance gets a pooled random type at position 0, holding the models of
 * all its tags. Selected distance and tag positions are kept as clamped indices.
 * getRandomAdventureModel follows the selected distance and type, then picks one model uniformly.
 * Grouping and random-type insertion both run in init, so models added later through add are
 * pooled only after addRandomType is called again.
 */
package com.fenratia.gkid.network.home

import kotlin.random.Random

class DrillListRspV2 {
    var code: Int? = null
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {
        var jump_norope: JumpNoropeBean? = null
        var const_time: ConstTimeBean? = null
        var const_count: ConstCountBean? = null
        var free_style: FreeStyleBean? = null
        var adventure_model: List<AdventureModel>? = null

        open class RopeTabBean {
            var title: String? = null
            var drills: List<DrillsBean>? = null

            /**
             * Per-drill entry; the play_* values are nullable, so a missing field stays null
             * rather than zero.
             */
            class DrillsBean {
                var can_challenge: Boolean = false
                var is_default: Boolean = false
                var display_name: String? = null
                var drill_id: String? = null
                var drill_type: String? = null

                var play_amounts:Int?=null
                var play_score:Int?=null
                var play_seconds:Int?=null
                var play_speed:Int?=null
            }
        }

        class JumpNoropeBean : RopeTabBean()

        class ConstTimeBean : RopeTabBean()

        class ConstCountBean : RopeTabBean()

        class FreeStyleBean : RopeTabBean()

        data class AdventureModel(
            var course_id:String?=null,
            var distance:String?=null,
            var tag:String?=null
        )

        /**
         * Builds the grouped tree once at construction from adventure_models; a null list leaves
         * adventureDistances empty.
         */
        class AdventureBean(var adventure_models:List<AdventureModel>?=null) : RopeTabBean(){
            var adventureDistances:MutableList<AdventureDistance> = mutableListOf()
            init {
                adventure_models?.forEach {
                    if(it==null)return@forEach
                    add(it)
                }
                // Runs after all models are grouped, so each random type pools every tag of its
                // distance.
                addRandomType()
            }

            /**
             * Models without a distance are dropped; distances keep first-seen order, e.g. models
             * at "1km", "3km", "1km" give two distances, "1km" holding two models.
             */
            fun add(adventureModel: AdventureModel) {
                if(adventureModel.distance==null)return
                for (i in adventureDistances){
                    if(i.distance==adventureModel.distance){
                        i.add(adventureModel)
                        return
                    }
                }
                val adventureTypes = AdventureDistance(adventureModel.distance!!)
                adventureTypes.add(adventureModel)
                adventureDistances.add(adventureTypes)
            }

            fun addRandomType(){
                adventureDistances.forEach { it.addRandomType() }
            }

            /**
             * Selected distance position, clamped on write: with 3 distances, setting 5 stores 2
             * and setting -1 stores 0.
             */
            var index:Int=0
                set(value) {
                    field = value
                    if(field<0)field=0
                    if(field>=adventureDistances.size)field=adventureDistances.size-1
                }

            /**
             * Clamps its own argument without touching index, so out-of-range requests return the
             * nearest end.
             */
            fun getDistance(index: Int):AdventureDistance?{
                if(adventureDistances.size==0)return null
                var i=index
                if(i<0)i=0
                if(i>=adventureDistances.size)i=adventureDistances.size-1
                return adventureDistances[i]
            }

            fun getDistanceList():List<String>{
                val list = mutableListOf<String>()
                adventureDistances.forEach {
                    list.add(it.distance)
                }
                return list
            }

            /**
             * Returns null only when there are no distances, since getDistance clamps any other
             * index.
             */
            fun getTagList(index:Int):List<String>?{
                val distance = getDistance(index) ?: return null
                return distance.getTagList()
            }

            fun getTagIndex():Int?=this.getCurrentDistance()?.index

            /**
             * Applies the same tag position to every distance; each distance's setter clamps it to
             * its own type count.
             */
            fun setTagIndex(index: Int){
                adventureDistances.forEach { it.index=index }
            }

            fun getCurrentDistance():AdventureDistance?=getDistance(index)

            fun getRandomAdventureModel():AdventureModel?=getCurrentDistance()?.getCurrentType()?.getRandomAdventureModel()

            fun getCurrentType():AdventureType?{
                return getCurrentDistance()?.getCurrentType()
            }
        }

        /**
         * Second tree level: one distance holding its tag groups, with index selecting the current
         * tag.
         */
        data class AdventureDistance(var distance:String){
            var adventureTypes:MutableList<AdventureType> = mutableListOf()

            /**
             * Models without a tag are dropped; a matching tag appends to the existing group,
             * otherwise a new group is appended.
             */
            fun add(adventureModel: AdventureModel) {
                if(adventureModel.tag==null)return
                for (i in adventureTypes){
                    if(i.tag==adventureModel.tag){
                        i.adventureModels.add(adventureModel)
                        return
                    }
                }

                val adventureTypes = AdventureType(adventureModel.tag!!)
                adventureTypes.adventureModels.add(adventureModel)
                this.adventureTypes.add(adventureTypes)
            }

            fun addRandomType(){
                // Pools the models of all existing types; a type already carrying this tag is
                // removed and the new pool goes to position 0.
                val adventureType = AdventureType("随机冒险")
                var oldRandom:AdventureType?=null
                adventureTypes.forEach {
                    if(it.tag=="随机冒险")oldRandom=it
                    adventureType.adventureModels.addAll(it.adventureModels)
                }
                if(oldRandom!=null)adventureTypes.remove(oldRandom)
                adventureTypes.add(0,adventureType)
            }

            var index:Int=0
                set(value) {
                    field = value
                    if(field<0)field=0
                    if(field>=adventureTypes.size)field=adventureTypes.size-1
                }

            /**
             * Writes any clamped value back into index, so later reads see the adjusted position.
             */
            fun getCurrentType():AdventureType?{
                if(adventureTypes.size==0)return null
                if(index<0)index=0
                if(index>=adventureTypes.size)index=adventureTypes.size-1
                return adventureTypes[index]
            }

            fun getTagList():List<String>{
                val list = mutableListOf<String>()
                adventureTypes.forEach {
                    list.add(it.tag)
                }
                return list
            }
        }

        data class AdventureType(var tag:String){
            var adventureModels:MutableList<AdventureModel> = mutableListOf()

            fun getRandomAdventureModel():AdventureModel?{
                if(adventureModels.size==0)return null
                // nextInt excludes its bound, so for 4 models the result is 0 to 3, each equally
                // likely.
                return adventureModels[Random.nextInt(adventureModels.size)]
            }
        }
    }
}
