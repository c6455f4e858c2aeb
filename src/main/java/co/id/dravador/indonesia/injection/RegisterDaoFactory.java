/*
 * Dagger factory for a MotorYearRepository. It calls DatabaseModule.provideLocalDao7 with the
 * AppDatabase taken from its provider. get() performs that lookup anew on each call through the
 * static provideDao. create constructs the factory from a module and a provider.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.dao.motoryear.MotorYearRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterDaoFactory implements Factory<MotorYearRepository> {
  private final DatabaseModule module;

  // Asked for the database on every get call; whether the same instance comes back depends on that
  // binding.
  private final Provider<AppDatabase> databaseProvider;

  public RegisterDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MotorYearRepository get() {
    return provideDao(module, databaseProvider.get());
  }

  public static RegisterDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new RegisterDaoFactory(module, databaseProvider);
  }

  public static MotorYearRepository provideDao(DatabaseModule instance, AppDatabase database) {
    // A null from provideLocalDao7 throws NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideLocalDao7(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
