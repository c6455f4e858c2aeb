/*
 * Dagger factory for a MotorModelRepository, built by handing the provider's AppDatabase to
 * DatabaseModule.provideLocalDao6. get() asks the provider for the database on each call and
 * routes through the static provideDao. create wraps the module and provider into a new factory.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingDaoFactory implements Factory<MotorModelRepository> {
  private final DatabaseModule module;

  // Asked for the database every time get runs; any sharing comes from that provider's own
  // binding.
  private final Provider<AppDatabase> databaseProvider;

  public BookingDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MotorModelRepository get() {
    return provideDao(module, databaseProvider.get());
  }

  public static BookingDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new BookingDaoFactory(module, databaseProvider);
  }

  public static MotorModelRepository provideDao(DatabaseModule instance, AppDatabase database) {
    // A null from provideLocalDao6 throws NullPointerException with this message
    // instead of being injected.
    return Preconditions.checkNotNull(instance.provideLocalDao6(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
