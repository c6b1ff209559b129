/*
 * Wraps a Java class as a ClassContainer; two instances are equal exactly when they wrap the same
 * Class, consistent with hashCode.
 */
package app.math

internal class ClassReferenceImpl(override val jClass: Class<*>, name: String) :
    ClassContainer {

    override fun equals(other: Any?): Boolean {
        return other is ClassReferenceImpl &&
                jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
