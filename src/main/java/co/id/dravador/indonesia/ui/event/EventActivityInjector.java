/*
 * Sets EventActivity's eventPresenter field directly, without checks; null is stored as given.
 */
package co.id.dravador.indonesia.ui.event;

public final class EventActivityInjector {

    public static void inject(EventActivity casted, EventListPresenter eventPresenter) {
        casted.eventPresenter = eventPresenter;
    }
}
