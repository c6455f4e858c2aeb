/*
 * Lets injection request a Gson by delegating get to the static provideGson, which calls
 * AppModule.provideGson on every request and keeps nothing here.
 */
package co.id.dravador.indonesia.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.gson.Gson;
import dagger.internal.Factory;

/**
 * Supplies the Gson returned by AppModule.provideGson, never letting a null through.
 */
public final class GsonProviderFactory implements Factory<Gson> {
  private final AppModule module;

  public GsonProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  /**
   * Same as calling the constructor; the module is not touched until get runs.
   */
  public static GsonProviderFactory create(AppModule module) {
    return new GsonProviderFactory(module);
  }

  public static Gson provideGson(AppModule module) {
    return checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
