/*
 * Same () -> T function shape as ResultAction, under a separate name.
 */
package app.concurrent.lock

interface ResultHandler<T> : () -> T
