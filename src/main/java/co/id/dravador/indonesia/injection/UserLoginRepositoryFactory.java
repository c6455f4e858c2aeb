package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.login.UserLoginRepository;

/**
 * Dagger factory that builds the UserLoginRepository from DatabaseModule and the AppDatabase
 * provider.
 */
public final class UserLoginRepositoryFactory implements i.a.c<UserLoginRepository> {
  private final DatabaseModule module;

  private final k.a.a<AppDatabase> databaseProvider;

  public UserLoginRepositoryFactory(DatabaseModule module, k.a.a<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserLoginRepository get() {
    // Each get() asks the provider for the database and calls the module again; this factory keeps
    // no repository instance.
    return provideDao(module, databaseProvider.get());
  }

  public static UserLoginRepositoryFactory create(DatabaseModule module, k.a.a<AppDatabase> databaseProvider) {
    return new UserLoginRepositoryFactory(module, databaseProvider);
  }

  public static UserLoginRepository provideDao(DatabaseModule instance, AppDatabase database) {
    UserLoginRepository repository = instance.provideUserLoginRepository(database);
    i.a.f_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
