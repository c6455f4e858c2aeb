/*
 * Declares an empty class with no members or behaviour.
 */
package co.id.dravador.indonesia.utils.event

class EventBusHelper
