/*
 * Supplies a FileUtils for injection: get pulls a Context from the provider and passes it with
 * AppModule to the static provideUtilsHelper, which calls provideContextHelper. Nothing is cached,
 * so each get asks both the provider and the module again.
 */
package co.id.dravador.indonesia.injection;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import co.id.dravador.indonesia.utils.i.FileUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UtilsHelperFactory implements Factory<FileUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public UtilsHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtils get() {
    return provideUtilsHelper(module, contextProvider.get());
  }

  public static UtilsHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new UtilsHelperFactory(module, contextProvider);
  }

  /**
   * A null from provideContextHelper raises NullPointerException with this message rather than
   * returning null.
   */
  public static FileUtils provideUtilsHelper(AppModule module, Context context) {
    return checkNotNull(module.provideContextHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
