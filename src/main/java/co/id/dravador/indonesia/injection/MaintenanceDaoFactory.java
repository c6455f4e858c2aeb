/*
 * Dagger factory for a MotorRepository. Each get call takes an AppDatabase from the provider and
 * passes it, with the module, to the static provideDao, which calls
 * DatabaseModule.provideLocalDao5. create builds a factory from a module and provider, and
 * provideDao lets callers skip the factory altogether.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.motor.MotorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaintenanceDaoFactory implements Factory<MotorRepository> {
  private final DatabaseModule module;

  // Consulted on every get call; whether the database is shared depends on that binding's scope.
  private final Provider<AppDatabase> databaseProvider;

  public MaintenanceDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MotorRepository get() {
    return provideDao(module, databaseProvider.get());
  }

  public static MaintenanceDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new MaintenanceDaoFactory(module, databaseProvider);
  }

  public static MotorRepository provideDao(DatabaseModule instance, AppDatabase database) {
    // A null from provideLocalDao5 throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideLocalDao5(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
