/*
 * Dagger factory that yields a ProvinceRepository. get reads an AppDatabase from its provider and
 * passes it, with the DatabaseModule, to provideDao. provideDao calls provideLocalDao9 and rejects
 * a null result with NullPointerException.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvinceRepositoryFactory implements Factory<ProvinceRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvinceRepositoryFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProvinceRepository get() {
    // The provider is queried on every call and nothing is cached here, so repeated gets reuse a
    // repository only if the module or the database provider does.
    return provideDao(module, databaseProvider.get());
  }

  public static ProvinceRepositoryFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvinceRepositoryFactory(module, databaseProvider);
  }

  public static ProvinceRepository provideDao(DatabaseModule instance, AppDatabase database) {
    ProvinceRepository repository = instance.provideLocalDao9(database);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
