/*
 * Supplies an ApparelRepository for injection by passing an AppDatabase from the provider to
 * DatabaseModule.provideLocalDao1. get resolves the database first and then calls the static
 * provideDaoOne, so each get makes one request to the database provider; the constructor and
 * create only keep references.
 */
package co.id.dravador.indonesia.injection;

import static dagger.internal.Preconditions.checkNotNull;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.apparel.ApparelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaoOneFactory implements Factory<ApparelRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoOneFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ApparelRepository get() {
    return provideDaoOne(module, databaseProvider.get());
  }

  public static DaoOneFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DaoOneFactory(module, databaseProvider);
  }

  /**
   * A null from provideLocalDao1 raises NullPointerException with this message instead of reaching
   * callers.
   */
  public static ApparelRepository provideDaoOne(DatabaseModule module, AppDatabase database) {
    return checkNotNull(module.provideLocalDao1(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
