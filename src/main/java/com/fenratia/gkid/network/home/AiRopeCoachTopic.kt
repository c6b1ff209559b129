/*
 * One AI rope coach topic, the type of AiRopeCoachConfig's topics and default_topic.
 */
package com.fenratia.gkid.network.home

data class AiRopeCoachTopic(

    //主题
    val title: String?,
    //介绍句
    val content: String?,
    //文案
    val copywriting: String?,
)
