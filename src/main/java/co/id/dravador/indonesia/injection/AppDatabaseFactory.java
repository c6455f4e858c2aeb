/*
 * Builds the AppDatabase for injection: get takes a Context from the provider and hands it, with
 * the DatabaseModule, to provideAppDatabase, which asks the module for the database.
 */
package co.id.dravador.indonesia.injection;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import co.id.dravador.indonesia.data.local.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  /**
   * A null from provideDatabase raises NullPointerException with this message, so callers of get
   * never receive null; each call asks the module again.
   */
  public static AppDatabase provideAppDatabase(DatabaseModule module, Context context) {
    return checkNotNull(module.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
