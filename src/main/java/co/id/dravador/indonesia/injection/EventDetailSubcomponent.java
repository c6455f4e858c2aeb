package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.event.detail.EventDetailActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for EventDetailActivity, created through its nested Builder factory.
 */
public interface EventDetailSubcomponent extends AndroidInjector<EventDetailActivity> {

    interface Builder extends AndroidInjector.Factory<EventDetailActivity> {
    }
}
