package app.math

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container that also exposes the Java class it refers to.
 */
interface ClassContainer : KDeclarationContainer {
    /**
     * Returns the Java [Class] instance corresponding to this class reference.
     */
    public val jClass: Class<*>
}
