/*
 * Same (P) -> R function shape as ParamResultAction, under a separate name.
 */
package app.concurrent.lock

interface ParamResultHandler<P, R> : (P) -> R
