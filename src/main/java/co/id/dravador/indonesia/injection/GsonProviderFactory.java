package co.id.dravador.indonesia.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.gson.f_2;
import co.id.dravador.indonesia.injection.Factory;

/**
 * Supplies the f_2 returned by AppModule.provideGson, never letting a null through.
 */
public final class GsonProviderFactory implements Factory<f_2> {
  private final AppModule module;

  public GsonProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public f_2 get() {
    return provideGson(module);
  }

  public static GsonProviderFactory create(AppModule module) {
    return new GsonProviderFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if provideGson returns null.
   */
  public static f_2 provideGson(AppModule module) {
    return checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
