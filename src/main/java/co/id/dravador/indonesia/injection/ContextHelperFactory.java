package co.id.dravador.indonesia.injection;

import android.content.Context;

import co.id.dravador.indonesia.utils.AppUtils;

public final class ContextHelperFactory implements i.a.c<AppUtils> {
  /**
   * Each call runs the module method again; this class holds no AppUtils.
   */
  public static AppUtils provideCommonFunction(AppModule instance, Context context) {
    AppUtils appUtils = instance.provideCommonFunction(context);
    i.a.f_2.c(appUtils, "Cannot return null from a non-@Nullable @Provides method");
    return appUtils;
  }
}
