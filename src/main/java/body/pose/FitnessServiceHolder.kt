/*
 * Builds a single FitnessService from NetworkApi on first access to this object and shares it.
 */
package body.pose

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.fitness.FitnessService

internal object FitnessServiceHolder {
    val service: FitnessService = NetworkApi.getInstance().create(FitnessService::class.java)
}
