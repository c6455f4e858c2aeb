/*
 * Holds one read-only nullable payload string, initialised to null.
 */
package co.id.dravador.indonesia.utils.event

class EventPayload {
    val payload: String? = null
}
