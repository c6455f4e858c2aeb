/*
 * Supplies an AreaRepository for injection by passing an AppDatabase from the provider to
 * DatabaseModule.provideLocalDao2. get resolves the database first and then calls the static
 * provideDaoTwo, so each get makes one request to the database provider; the constructor and
 * create only store references.
 */
package co.id.dravador.indonesia.injection;

import static dagger.internal.Preconditions.checkNotNull;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.area.AreaRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DaoTwoFactory implements Factory<AreaRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoTwoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AreaRepository get() {
    return provideDaoTwo(module, databaseProvider.get());
  }

  public static DaoTwoFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new DaoTwoFactory(module, databaseProvider);
  }

  /**
   * A null from provideLocalDao2 raises NullPointerException with this message instead of reaching
   * callers.
   */
  public static AreaRepository provideDaoTwo(DatabaseModule module, AppDatabase database) {
    return checkNotNull(module.provideLocalDao2(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
