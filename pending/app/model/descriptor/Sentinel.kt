package app.model.descriptor

import app.model.value.BaseValue

/**
 * There is a single shared instance, so it can be compared by identity.
 */
object Sentinel : BaseValue()
