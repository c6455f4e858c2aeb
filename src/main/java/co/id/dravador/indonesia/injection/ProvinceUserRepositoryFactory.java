/*
 * Dagger factory that yields a ProvinceUserRepository. get reads an AppDatabase from its provider
 * and hands it, with the DatabaseModule, to provideDao. provideDao calls provideLocalDao10 and
 * throws NullPointerException if that returns null.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvinceUserRepositoryFactory implements Factory<ProvinceUserRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvinceUserRepositoryFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProvinceUserRepository get() {
    // The database provider is asked on each get and no result is kept, so any reuse of a
    // repository depends on the module or that provider.
    return provideDao(module, databaseProvider.get());
  }

  public static ProvinceUserRepositoryFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ProvinceUserRepositoryFactory(module, databaseProvider);
  }

  public static ProvinceUserRepository provideDao(DatabaseModule instance, AppDatabase database) {
    ProvinceUserRepository repository = instance.provideLocalDao10(database);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
