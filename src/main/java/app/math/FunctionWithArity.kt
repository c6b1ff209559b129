package app.math

/**
 * A function type that also reports how many parameters it takes.
 */
interface FunctionWithArity<out R> : Function<R> {

    /** The arity of this function. */
    val arity: Int
}
