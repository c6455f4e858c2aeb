/*
 * Injector for PointHistoryActivity; its nested Factory builds one per activity to supply its
 * dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.point.history.PointHistoryActivity;
import dagger.android.AndroidInjector;

public interface PointHistoryActivitySubcomponent extends AndroidInjector<PointHistoryActivity> {

    interface Factory extends AndroidInjector.Factory<PointHistoryActivity> {}
}
