/*
 * Dagger factory for a ProfileRepository, produced by DatabaseModule.provideLocalDao8 from the
 * AppDatabase the provider returns. get() fetches the database on each call and delegates to the
 * static provideDao. create pairs a module with a provider in a new factory instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileDaoFactory implements Factory<ProfileRepository> {
  private final DatabaseModule module;

  // Read on every get call. Any reuse of one database instance comes from this provider's binding,
  // not from the factory.
  private final Provider<AppDatabase> databaseProvider;

  public ProfileDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideDao(module, databaseProvider.get());
  }

  public static ProfileDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ProfileDaoFactory(module, databaseProvider);
  }

  public static ProfileRepository provideDao(DatabaseModule instance, AppDatabase database) {
    // A null from provideLocalDao8 throws NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideLocalDao8(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
