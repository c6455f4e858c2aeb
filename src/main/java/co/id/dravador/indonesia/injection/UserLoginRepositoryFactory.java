/*
 * Dagger factory that yields a UserLoginRepository. get reads an AppDatabase from its provider and
 * passes it, with the DatabaseModule, to provideDao. provideDao calls provideLocalDao13 and
 * rejects a null result with NullPointerException.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.login.UserLoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserLoginRepositoryFactory implements Factory<UserLoginRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public UserLoginRepositoryFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserLoginRepository get() {
    // The provider is queried on every call and nothing is cached here, so repeated gets share a
    // repository only if the module or the database provider reuses one.
    return provideDao(module, databaseProvider.get());
  }

  public static UserLoginRepositoryFactory create(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new UserLoginRepositoryFactory(module, databaseProvider);
  }

  public static UserLoginRepository provideDao(DatabaseModule instance, AppDatabase database) {
    UserLoginRepository repository = instance.provideLocalDao13(database);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
