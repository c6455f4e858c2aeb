/*
 * Declares the local database as an abstract RoomDatabase subclass that hands out one data-access
 * object per stored data kind. Callers take a DAO from it and pass it to a repository such as
 * ApparelDataRepository or CategoryDataRepository, which wraps the DAO calls in RxJava
 * Observables.
 */
package co.id.dravador.indonesia.data.local

import androidx.room.RoomDatabase
import co.id.dravador.indonesia.data.local.apparel.ApparelDataDao
import co.id.dravador.indonesia.data.local.area.AreaDataDao
import co.id.dravador.indonesia.data.local.category.CategoryDataDao
import co.id.dravador.indonesia.data.local.city.CityDataDao
import co.id.dravador.indonesia.data.local.dao.motoryear.MotorYearDataDao
import co.id.dravador.indonesia.data.local.dao.profile.ProfileDataDao
import co.id.dravador.indonesia.data.local.dao.province.ProvinceDataDao
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserDataDao
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartDataDao
import co.id.dravador.indonesia.data.local.login.UserLoginDataDao
import co.id.dravador.indonesia.data.local.motor.MotorDataDao
import co.id.dravador.indonesia.data.local.motormodel.MotorModelDao
import co.id.dravador.indonesia.data.local.subcategory.SubCategoryDataDao

/**
 * Being abstract, it cannot be built directly, so a concrete subclass must implement every
 * accessor below.
 */
public abstract class AppDatabase : RoomDatabase() {
    public abstract fun apparelDao(): ApparelDataDao

    public abstract fun areaDao(): AreaDataDao

    public abstract fun categoryDao(): CategoryDataDao

    public abstract fun cityDao(): CityDataDao

    public abstract fun motorDao(): MotorDataDao

    public abstract fun motorModelDao(): MotorModelDao

    public abstract fun motorYearDao(): MotorYearDataDao

    public abstract fun profileDao(): ProfileDataDao

    public abstract fun provinceDao(): ProvinceDataDao

    public abstract fun provinceUserDao(): ProvinceUserDataDao

    public abstract fun sparePartDao(): SparePartDataDao

    /**
     * The accessor's name says apparel sub-category, but it returns the general SubCategoryDataDao
     * type, so sub-category data is reached through this method.
     */
    public abstract fun apparelSubCategoryDao(): SubCategoryDataDao

    /**
     * Login user data is reached through this accessor, which returns UserLoginDataDao.
     */
    public abstract fun authDao(): UserLoginDataDao
}
