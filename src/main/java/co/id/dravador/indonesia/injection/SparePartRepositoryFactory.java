/*
 * Dagger factory that yields a SparePartRepository. get reads an AppDatabase from its provider and
 * passes it, with the DatabaseModule, to provideDao. provideDao calls provideLocalDao11 and
 * rejects a null result with NullPointerException.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SparePartRepositoryFactory implements Factory<SparePartRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public SparePartRepositoryFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SparePartRepository get() {
    // Nothing is cached here: each call queries the provider again, so reuse of a repository
    // depends on the module or the database provider.
    return provideDao(module, databaseProvider.get());
  }

  public static SparePartRepositoryFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new SparePartRepositoryFactory(module, databaseProvider);
  }

  public static SparePartRepository provideDao(DatabaseModule instance, AppDatabase database) {
    SparePartRepository repository = instance.provideLocalDao11(database);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
