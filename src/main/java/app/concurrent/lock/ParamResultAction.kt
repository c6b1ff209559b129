/*
 * Named function type: an interface that is itself a (P) -> R function.
 */
package app.concurrent.lock

interface ParamResultAction<P, R> : (P) -> R
