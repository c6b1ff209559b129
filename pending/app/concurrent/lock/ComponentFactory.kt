/*
 * Declares builders for lock components: a binder, listener and observer from lambdas, and
 * defaults, metrics, scheduler, session handler and renderer, whose nullable results let an
 * implementation return none.
 */
package app.concurrent.lock

import timing.Timing

internal interface ComponentFactory {
    fun newBinder(action: () -> Any?): Binder
    fun newListener(handler: (Nothing) -> Any?): LockingComponents.Listener
    fun newObserver(handler: (Nothing) -> Any?): LockingComponents.Observer
    fun getDefaults(): LockingComponents.Defaults?
    fun getMetrics(): LockingComponents.Metrics?

    fun newScheduler(
        clock: Clock,
        timing: Timing.Mode,
        dispatcher: Dispatcher
    ): Scheduler?

    fun newSessionHandler(action: () -> Any?): LockingComponents.SessionHandler?
    fun newRenderer(action: () -> Any?): LockingComponents.Renderer?
}
