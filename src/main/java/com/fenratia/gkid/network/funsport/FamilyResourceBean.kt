/*
 * Holds a family resource payload as nested immutable data classes: a list of time options, a flat
 * list of drills, and drill groups by category that reuse the same drill type. Every property is
 * nullable, so readers must null-check each level.
 */
package com.fenratia.gkid.network.funsport

data class FamilyResourceBean(
        val times: List<FamilyResTime>?, val drills: List<FamilyDrillBean>?, val category_drills: List<CategoryDrillBean>?) {

    /**
     * is_default is a nullable Boolean, so a check must tell null apart from false.
     */
    data class FamilyResTime(val seconds: Int?, val is_default: Boolean?)

    data class CategoryDrillBean(val category: String?,
                                 val title: String?,
                                 val sub_title: String?,
                                 val bg_img: String?,
                                 val topic_img: String?,
                                 val bottom_img: String?,
                                 val drills: List<FamilyDrillBean>?)

    /**
     * Shared by the top-level drills list and each category's drills, so a change here affects
     * both.
     */
    data class FamilyDrillBean(val drill_id: String?,
                               val display_name: String?,
                               val picture: String?,
                               val duration_seconds: Int?,
                               val metric_type: String?,
                               val playing_type: String?,
                               val available_state: String?,
                               val drill_difficulty: String?,
                               val action_type: String?,
                               val min_app_version: String?,
                               val fancy_jump_level: String?,
                               val only_for_splus: Int?,
                               val drill_resources_url: String?)
}
