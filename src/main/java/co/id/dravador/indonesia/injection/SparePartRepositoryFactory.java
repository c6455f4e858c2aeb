package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartRepository;

/**
 * Dagger factory that builds the SparePartRepository from DatabaseModule and the AppDatabase
 * provider.
 */
public final class SparePartRepositoryFactory implements i.a.c<SparePartRepository> {
  private final DatabaseModule module;

  private final k.a.a<AppDatabase> databaseProvider;

  public SparePartRepositoryFactory(DatabaseModule module, k.a.a<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SparePartRepository get() {
    // Each get() asks the provider for the database and calls the module again; this factory keeps
    // no repository instance.
    return provideDao(module, databaseProvider.get());
  }

  public static SparePartRepositoryFactory create(DatabaseModule module, k.a.a<AppDatabase> databaseProvider) {
    return new SparePartRepositoryFactory(module, databaseProvider);
  }

  public static SparePartRepository provideDao(DatabaseModule instance, AppDatabase database) {
    SparePartRepository repository = instance.provideSparePartRepository(database);
    i.a.f_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
