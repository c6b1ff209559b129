/*
 * Payload returned by getAllMatch, wrapping its list of CompetitionInfo entries.
 */
package com.fenratia.gkid.network.home

data class MatchInfo(val competition_infos: List<CompetitionInfo>)
