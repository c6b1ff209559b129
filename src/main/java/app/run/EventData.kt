/*
 * Holds a nullable event type and event id as one value.
 */
package app.run

data class EventData(
    val event_type: String?,
    val event_id: String?
)
