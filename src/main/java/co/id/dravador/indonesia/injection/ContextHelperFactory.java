/*
 * Static helper that gets AppUtils from AppModule.provideCommonFunction for the given Context and
 * throws NullPointerException if the module returns null.
 */
package co.id.dravador.indonesia.injection;

import android.content.Context;

import co.id.dravador.indonesia.utils.AppUtils;

import dagger.internal.Preconditions;

public final class ContextHelperFactory {
  public static AppUtils provideCommonFunction(AppModule instance, Context context) {
    AppUtils appUtils = instance.provideCommonFunction(context);
    Preconditions.checkNotNull(appUtils, "Cannot return null from a non-@Nullable @Provides method");
    return appUtils;
  }
}
