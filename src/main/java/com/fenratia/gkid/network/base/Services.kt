/*
 * Exposes each backend service interface as a package-level value so callers can reach it without
 * touching the NetworkApi singleton themselves. Most services are lazily read once from a matching
 * NetworkApi property and then cached for the life of the process. Two entry points are not
 * cached: the competition participant service, which is built per token, and createService, which
 * builds any interface type on demand. The NetworkApi singleton is first requested only when one
 * of these values is first read, not when the file is loaded.
 */
package com.fenratia.gkid.network.base

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.arena.ArenaRoomService
import com.fenratia.gkid.network.arena.ArenaService
import com.fenratia.gkid.network.basketball.BasketballService
import com.fenratia.gkid.network.obnetia.ObneTiaService
import com.fenratia.gkid.network.challenge.ChallengeService
import com.fenratia.gkid.network.clazz.ClazzService
import com.fenratia.gkid.network.competition.CompetitionParticipantService
import com.fenratia.gkid.network.course.CourseService
import com.fenratia.gkid.network.dance.DanceService
import com.fenratia.gkid.network.fitcat.FitcatService
import com.fenratia.gkid.network.friends.FriendsService
import com.fenratia.gkid.network.funsport.FunSportService
import com.fenratia.gkid.network.gsport.DrillService
import com.fenratia.gkid.network.hall.HallService
import com.fenratia.gkid.network.home.HomeServiceV2
import com.fenratia.gkid.network.home.MatchService
import com.fenratia.gkid.network.homework.HomeworkService
import com.fenratia.gkid.network.institution.InstitutionService
import com.fenratia.gkid.network.other.OtherService
import com.fenratia.gkid.network.plan.PlanService
import com.fenratia.gkid.network.plans.PlansService
import com.fenratia.gkid.network.rank.RankService
import com.fenratia.gkid.network.relay.RelayRaceService
import com.fenratia.gkid.network.run.RunService
import com.fenratia.gkid.network.thematic.ThematicService
import com.fenratia.gkid.network.user.HeroService
import com.fenratia.gkid.network.user.SettingService

/**
 * Kotlin's default lazy is synchronized, so the first read calls NetworkApi.getInstance() exactly
 * once, even if several threads race to read it. Every later read returns the same cached
 * instance. All the properties below follow this same pattern.
 */
val hallService: HallService by lazy { NetworkApi.getInstance().hallService }

val runService: RunService by lazy { NetworkApi.getInstance().runService }

val clazzService: ClazzService by lazy { NetworkApi.getInstance().clazzService }

val arenaService: ArenaService by lazy { NetworkApi.getInstance().arenaService }

val arenaRoomService: ArenaRoomService by lazy { NetworkApi.getInstance().arenaRoomService }

val danceService: DanceService by lazy { NetworkApi.getInstance().danceService }

val basketballService: BasketballService by lazy { NetworkApi.getInstance().basketballService }

val heroService: HeroService by lazy { NetworkApi.getInstance().heroService }

val obneTiaService: ObneTiaService by lazy { NetworkApi.getInstance().obneTiaService }

val friendsService: FriendsService by lazy { NetworkApi.getInstance().friendsService }

val drillService: DrillService by lazy { NetworkApi.getInstance().drillService }

val relayRaceService: RelayRaceService by lazy { NetworkApi.getInstance().relayRaceService }

val fitcatService: FitcatService by lazy { NetworkApi.getInstance().fitcatService }

val planService: PlanService by lazy { NetworkApi.getInstance().planService }

val rankService: RankService by lazy { NetworkApi.getInstance().rankService }

val challengeService: ChallengeService by lazy { NetworkApi.getInstance().challengeService }

val homeworkService: HomeworkService by lazy { NetworkApi.getInstance().homeworkService }

val institutionService: InstitutionService by lazy { NetworkApi.getInstance().institutionService }

val thematicService: ThematicService by lazy { NetworkApi.getInstance().thematicService }

val courseService: CourseService by lazy { NetworkApi.getInstance().courseService }

val matchService: MatchService by lazy { NetworkApi.getInstance().matchService }

val settingService: SettingService by lazy { NetworkApi.getInstance().settingService }

/**
 * The declared type is FunSportService, while the value comes from NetworkApi's welvoDexService
 * property, so callers see it only through the FunSportService interface.
 */
val welvoDexService: FunSportService by lazy { NetworkApi.getInstance().welvoDexService }

val homeService: HomeServiceV2 by lazy { NetworkApi.getInstance().homeService }

val plansService: PlansService by lazy { NetworkApi.getInstance().plansService }

/**
 * The result is not cached here. Each call asks NetworkApi for a service bound to the given token,
 * so a caller that needs it repeatedly should keep its own reference.
 */
fun competitionParticipantService(token: String): CompetitionParticipantService {
    return NetworkApi.getInstance().getCompetitionParticipantService(token)
}

/**
 * inline is required for reified T, which lets T::class.java be resolved at the call site. Each
 * call goes through create again rather than reusing a cached instance.
 */
inline fun <reified T> createService() = NetworkApi.getInstance().run { this.create<T>(T::class.java) }

//other
val otherService: OtherService by lazy {
    // Unlike the other cached values, this one is built through the generic create call rather
    // than a dedicated NetworkApi property. It is still cached after the first read.
    NetworkApi.getInstance().create(OtherService::class.java)
}
