package co.id.dravador.indonesia.injection;

import android.app.Application;
import android.content.Context;

/**
 * Supplies the Context binding from AppModule and the Application provider.
 */
public final class ApplicationContextFactory implements i.a.c<Context> {
  private final AppModule module;

  private final k.a.a<Application> applicationProvider;

  public ApplicationContextFactory(AppModule module, k.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is fetched from its provider on each get().
    return provideContext(module, applicationProvider.get());
  }

  public static ApplicationContextFactory create(AppModule module,
      k.a.a<Application> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    // The module is called, but the Context handed out is always the application argument,
    // whatever the module returns.
    instance.provideContext(application);
    i.a.f_2.c(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
