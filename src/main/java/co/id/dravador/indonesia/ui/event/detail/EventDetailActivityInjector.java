/*
 * Assigns the given EventDetailPresenter to EventDetailActivity.eventPresenter, storing null
 * unchecked.
 */
package co.id.dravador.indonesia.ui.event.detail;

public final class EventDetailActivityInjector {

    public static void inject(EventDetailActivity casted, EventDetailPresenter eventPresenter) {
        casted.eventPresenter = eventPresenter;
    }
}
