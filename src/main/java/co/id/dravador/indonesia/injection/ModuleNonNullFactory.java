/*
 * Lets injection request a CoroutineContext: get delegates to the static provideChecked, which
 * asks AppModule.provideDispatcher on every call and stores no result.
 */
package co.id.dravador.indonesia.injection;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import kotlin.coroutines.CoroutineContext;

/**
 * Supplies the CoroutineContext returned by AppModule.provideDispatcher, never letting a null through.
 */
public final class ModuleNonNullFactory implements Factory<CoroutineContext> {
  private final AppModule module;

  public ModuleNonNullFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return provideChecked(module);
  }

  public static ModuleNonNullFactory create(AppModule module) {
    return new ModuleNonNullFactory(module);
  }

  /**
   * A null dispatcher becomes a NullPointerException with this message.
   */
  public static CoroutineContext provideChecked(AppModule module) {
    return checkNotNull(module.provideDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
