/*
 * Dagger factory for a CategoryRepository. It passes the AppDatabase from its provider to
 * DatabaseModule.provideLocalDao3. Each get call fetches the database and goes through provideDao.
 * The static create and provideDao let component code build the factory or call the module
 * directly.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.category.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BikeDaoFactory implements Factory<CategoryRepository> {
  private final DatabaseModule module;

  // Queried on every get call. Whether it returns a shared database depends on how that binding is
  // scoped.
  private final Provider<AppDatabase> databaseProvider;

  public BikeDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoryRepository get() {
    return provideDao(module, databaseProvider.get());
  }

  public static BikeDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new BikeDaoFactory(module, databaseProvider);
  }

  public static CategoryRepository provideDao(DatabaseModule instance, AppDatabase database) {
    // A null from provideLocalDao3 throws NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.provideLocalDao3(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
