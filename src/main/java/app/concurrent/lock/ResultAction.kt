/*
 * Named zero-argument function type returning T, used by implementing invoke().
 */
package app.concurrent.lock

interface ResultAction<T> : () -> T
