package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository;

/**
 * Dagger factory that builds the ProvinceRepository from DatabaseModule and the AppDatabase
 * provider.
 */
public final class ProvinceRepositoryFactory implements i.a.c<ProvinceRepository> {
  private final DatabaseModule module;

  private final k.a.a<AppDatabase> databaseProvider;

  public ProvinceRepositoryFactory(DatabaseModule module, k.a.a<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProvinceRepository get() {
    // Each get() asks the provider for the database and calls the module again; this factory keeps
    // no repository instance.
    return provideDao(module, databaseProvider.get());
  }

  public static ProvinceRepositoryFactory create(DatabaseModule module, k.a.a<AppDatabase> databaseProvider) {
    return new ProvinceRepositoryFactory(module, databaseProvider);
  }

  public static ProvinceRepository provideDao(DatabaseModule instance, AppDatabase database) {
    ProvinceRepository repository = instance.provideProvinceRepository(database);
    i.a.f_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
