package app.model.descriptor

import app.common.ValueType

/**
 * Pairs a ValueType with a nullability flag. Unlike the other values here, it is not a BaseValue.
 */
class TypedValue2(val type: ValueType, val nullable: Boolean)
