package co.id.dravador.indonesia.injection;

import static dagger.internal.Preconditions.checkNotNull;

import co.id.dravador.indonesia.injection.Factory;
import kotlin.u.g_2;

/**
 * Supplies the g_2 returned by AppModule.provideDispatcher, never letting a null through.
 */
public final class ModuleNonNullFactory implements Factory<g_2> {
  private final AppModule module;

  public ModuleNonNullFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public g_2 get() {
    return provideChecked(module);
  }

  public static ModuleNonNullFactory create(AppModule module) {
    return new ModuleNonNullFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if provideDispatcher returns null.
   */
  public static g_2 provideChecked(AppModule module) {
    return checkNotNull(module.provideDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
