/*
 * Dagger factory for a CityRepository, obtained from DatabaseModule.provideLocalDao4 given the
 * provider's AppDatabase. Each get call fetches the database and goes through the static
 * provideDao. create returns a new factory holding the module and provider.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.city.CityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceDaoFactory implements Factory<CityRepository> {
  private final DatabaseModule module;

  // Used on every get call; any reuse of a single database comes from this provider's binding.
  private final Provider<AppDatabase> databaseProvider;

  public ServiceDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CityRepository get() {
    return provideDao(module, databaseProvider.get());
  }

  public static ServiceDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ServiceDaoFactory(module, databaseProvider);
  }

  public static CityRepository provideDao(DatabaseModule instance, AppDatabase database) {
    // A null from provideLocalDao4 throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideLocalDao4(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
