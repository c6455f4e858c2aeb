/*
 * Dagger factory that yields a SubCategoryRepository. get reads an AppDatabase from its provider
 * and passes it, with the DatabaseModule, to provideDao. provideDao calls provideLocalDao12 and
 * throws NullPointerException if the module returns null.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.subcategory.SubCategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubCategoryRepositoryFactory implements Factory<SubCategoryRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public SubCategoryRepositoryFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SubCategoryRepository get() {
    // Each call asks the provider again and nothing is stored, so whether repeated gets share a
    // repository depends on the module or the database provider.
    return provideDao(module, databaseProvider.get());
  }

  public static SubCategoryRepositoryFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new SubCategoryRepositoryFactory(module, databaseProvider);
  }

  public static SubCategoryRepository provideDao(DatabaseModule instance, AppDatabase database) {
    SubCategoryRepository repository = instance.provideLocalDao12(database);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
