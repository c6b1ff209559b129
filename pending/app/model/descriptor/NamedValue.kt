package app.model.descriptor

import app.model.value.BaseValue

/**
 * Wraps one string as a BaseValue and keeps it as given.
 */
class NamedValue(val value: String) : BaseValue()
