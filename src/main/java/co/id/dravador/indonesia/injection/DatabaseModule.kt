/*
 * Builds the single Room database and hands each Dagger consumer a repository wrapped around one
 * of its DAOs. Every provider is a singleton and depends only on AppDatabase, so the database is
 * opened once and all repositories share it. Each method pairs a repository interface with its
 * implementation class; changing which implementation a screen gets means editing only the
 * matching provider here.
 */
package co.id.dravador.indonesia.injection

import android.content.Context
import androidx.room.Room
import co.id.dravador.indonesia.data.local.AppDatabase
import co.id.dravador.indonesia.data.local.area.AreaRepository
import co.id.dravador.indonesia.data.local.area.AreaRepositoryImpl
import co.id.dravador.indonesia.data.local.city.CityRepository
import co.id.dravador.indonesia.data.local.city.CityRepositoryImpl
import co.id.dravador.indonesia.data.local.login.UserLoginRepository
import co.id.dravador.indonesia.data.local.login.UserLoginRepositoryImpl
import co.id.dravador.indonesia.data.local.motor.MotorRepository
import co.id.dravador.indonesia.data.local.motor.MotorRepositoryImpl
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepository
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepositoryImpl
import co.id.dravador.indonesia.data.local.dao.motoryear.MotorYearRepository
import co.id.dravador.indonesia.data.local.dao.motoryear.MotorYearRepositoryImpl
import co.id.dravador.indonesia.data.local.apparel.ApparelDataRepository
import co.id.dravador.indonesia.data.local.apparel.ApparelRepository
import co.id.dravador.indonesia.data.local.category.CategoryDataRepository
import co.id.dravador.indonesia.data.local.category.CategoryRepository
import co.id.dravador.indonesia.data.local.subcategory.SubCategoryRepository
import co.id.dravador.indonesia.data.local.subcategory.SubCategoryRepositoryImpl
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepositoryImpl
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepositoryImpl
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepositoryImpl
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartRepository
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(context: Context): AppDatabase {

        // Opened by file name on the application context; fallbackToDestructiveMigration makes
        // Room drop and recreate all tables when the schema version changes without a matching
        // migration, so locally stored rows are lost on such upgrades rather than the app
        // crashing.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "kawasaki_db")
        .fallbackToDestructiveMigration()
        .build()

    }

    /**
     * The numbered provider names carry no meaning; Dagger picks a provider by its return type, so
     * two methods here may never return the same repository type.
     */
    @Provides
    @Singleton
    fun provideLocalDao1(appDatabase: AppDatabase): ApparelRepository {

        // ApparelDataRepository and CategoryDataRepository use a Data suffix while the rest use
        // Impl; the binding works the same either way.
        return ApparelDataRepository(appDatabase.apparelDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao2(appDatabase: AppDatabase): AreaRepository {
        return AreaRepositoryImpl(appDatabase.areaDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao3(appDatabase: AppDatabase): CategoryRepository {
        return CategoryDataRepository(appDatabase.categoryDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao4(appDatabase: AppDatabase): CityRepository {
        return CityRepositoryImpl(appDatabase.cityDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao5(appDatabase: AppDatabase): MotorRepository {
        return MotorRepositoryImpl(appDatabase.motorDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao6(appDatabase: AppDatabase): MotorModelRepository {
        return MotorModelRepositoryImpl(appDatabase.motorModelDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao7(appDatabase: AppDatabase): MotorYearRepository {
        return MotorYearRepositoryImpl(appDatabase.motorYearDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao8(appDatabase: AppDatabase): ProfileRepository {
        return ProfileRepositoryImpl(appDatabase.profileDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao9(appDatabase: AppDatabase): ProvinceRepository {
        // Province and province-user repositories sit over distinct DAOs, so the two are stored
        // and queried independently.
        return ProvinceRepositoryImpl(appDatabase.provinceDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao10(appDatabase: AppDatabase): ProvinceUserRepository {
        return ProvinceUserRepositoryImpl(appDatabase.provinceUserDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao11(appDatabase: AppDatabase): SparePartRepository {
        return SparePartRepositoryImpl(appDatabase.sparePartDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao12(appDatabase: AppDatabase): SubCategoryRepository {
        // The subcategory repository reads through apparelSubCategoryDao.
        return SubCategoryRepositoryImpl(appDatabase.apparelSubCategoryDao())

    }

    @Provides
    @Singleton
    fun provideLocalDao13(appDatabase: AppDatabase): UserLoginRepository {
        // Login data goes through authDao, so it lives in the same database file as every other
        // repository here.
        return UserLoginRepositoryImpl(appDatabase.authDao())

    }



}
