/*
 * Defines the concrete Room database for this package. It creates, drops, validates and clears
 * thirteen SQLite tables, and hands out one lazily built DAO for each group of data. Room calls
 * createOpenHelper to wrap the schema logic in a RoomOpenHelper. On first use of a file that
 * helper runs createAllTables. On a version change it runs migrations or dropAllTables, checks the
 * resulting schema with onValidateSchema, and then onOpen stores the connection and starts the
 * invalidation tracker. createInvalidationTracker names the same thirteen tables so that observers
 * learn of writes to them. The DAO getters pass this instance to each DAO and cache it in a
 * volatile field behind double-checked locking, so repeated calls on one database return the same
 * DAO object.
 */
package co.id.dravador.indonesia.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.id.dravador.indonesia.data.local.category.CategoryDaoImpl;
import co.id.dravador.indonesia.data.local.category.CategoryDataDao;
import co.id.dravador.indonesia.data.local.apparel.ApparelDaoImpl;
import co.id.dravador.indonesia.data.local.apparel.ApparelDataDao;
import co.id.dravador.indonesia.data.local.subcategory.SubCategoryApparelDaoImpl;
import co.id.dravador.indonesia.data.local.subcategory.SubCategoryDataDao;
import co.id.dravador.indonesia.data.local.area.AreaDaoImpl;
import co.id.dravador.indonesia.data.local.area.AreaDataDao;
import co.id.dravador.indonesia.data.local.city.CityDaoImpl;
import co.id.dravador.indonesia.data.local.city.CityDataDao;
import co.id.dravador.indonesia.data.local.login.UserLoginDao;
import co.id.dravador.indonesia.data.local.login.UserLoginDataDao;
import co.id.dravador.indonesia.data.local.motor.MotorDao;
import co.id.dravador.indonesia.data.local.motor.MotorDataDao;
import co.id.dravador.indonesia.data.local.motormodel.MotorModelDao;
import co.id.dravador.indonesia.data.local.motormodel.MotorModelDao2;
import co.id.dravador.indonesia.data.local.dao.motoryear.MotorYearDao;
import co.id.dravador.indonesia.data.local.dao.motoryear.MotorYearDataDao;
import co.id.dravador.indonesia.data.local.dao.profile.ProfileDaoImpl;
import co.id.dravador.indonesia.data.local.dao.profile.ProfileDataDao;
import co.id.dravador.indonesia.data.local.dao.province.ProvinceDaoImpl;
import co.id.dravador.indonesia.data.local.dao.province.ProvinceDataDao;
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserDaoImpl;
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserDataDao;
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartDataDao;
import co.id.dravador.indonesia.data.local.dao.sparepart.SparepartDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements the abstract DAO methods of AppDatabase. The inherited members mDatabase, mCallbacks,
 * assertNotMainThread, getOpenHelper and the transaction methods used below come from the Room
 * superclass chain.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field starts as null and is set once by its getter. volatile lets a thread that
   * reads the field on the unlocked fast path see a DAO that another thread built fully under the
   * lock. This field is typed UserLoginDataDao, is filled by authDao, and holds a UserLoginDao.
   */
  private volatile UserLoginDataDao _authDataDao;

  private volatile ProfileDataDao _profileDataDao;

  private volatile CityDataDao _cityDataDao;

  private volatile MotorDataDao _motorDataDao;

  /**
   * Filled by sparePartDao with a SparepartDaoImpl on its first call, then returned unchanged on
   * every later call.
   */
  private volatile SparePartDataDao _sparePartDao;

  /**
   * Filled by provinceDao with a ProvinceDaoImpl; it stays null until that getter is first called.
   */
  private volatile ProvinceDataDao _provinceDao;

  private volatile ApparelDataDao _apparelDataDao;

  /**
   * Declared with the type MotorModelDao, yet motorModelDao stores a MotorModelDao2 instance here.
   * MotorModelDao2 must therefore stay assignable to MotorModelDao for this class to compile.
   */
  private volatile MotorModelDao _motorModelDao;

  private volatile AreaDataDao _areaDataDao;

  private volatile ProvinceUserDataDao _provinceUserDataDao;

  private volatile CategoryDataDao _categoryDataDao;

  /**
   * Read and written only by apparelSubCategoryDao, which fills it with a
   * SubCategoryApparelDaoImpl.
   */
  private volatile SubCategoryDataDao _subCategoryDatarDao;

  /**
   * Cached result of motorYearDao. Like the twelve fields above, it stays null until its getter
   * runs the first time.
   */
  private volatile MotorYearDataDao _motorYearDataDao;

  /**
   * Room calls this while building the database and keeps the returned helper for all connections.
   * The helper opens the file lazily, so none of the schema callbacks below run here. They run
   * when a readable or writable database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate carries schema version 29. RoomOpenHelper compares it with the version stored
    // in the file to choose between creating, migrating or plainly opening. The two strings passed
    // after the delegate are the identity hash and the legacy hash. The identity hash must equal
    // the value that createAllTables writes into room_master_table, or the open is refused.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(29) {
      // Runs for a file that has no schema yet, and again after dropAllTables during a destructive
      // migration. IF NOT EXISTS lets each statement pass over a table that is already present
      // instead of failing. Every column list here must agree with the TableInfo built for the
      // same table in onValidateSchema, because the schema is validated right after creation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a nullable INTEGER primary key, so SQLite treats it as the rowid alias and assigns
        // a value when a row is inserted with a null id. The validator mirrors this with notNull
        // false and key position 1. All other columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_login_data` (`id` INTEGER, `country_id` TEXT, `email` TEXT, `firebase_id` TEXT, `fname` TEXT, `gender` TEXT, `img_url` TEXT, `lang` TEXT, `lname` TEXT, `phone` TEXT, `phone_country` TEXT, `status` TEXT, `token` TEXT, `uid` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_user_data` (`id` INTEGER, `birthdate` TEXT, `cdate` TEXT, `deleted_at` TEXT, `device_id` TEXT, `email` TEXT, `expired_date` TEXT, `fname` TEXT, `gender` TEXT, `income` TEXT, `lang` TEXT, `ldate` TEXT, `lname` TEXT, `news_notification` TEXT, `occupation` TEXT, `pdate` TEXT, `phone` TEXT, `phone_country` TEXT, `point` TEXT, `accum_point` TEXT, `referral` TEXT, `register_type` TEXT, `social_media_id` TEXT, `status` TEXT, `udate` TEXT, `uid` TEXT, `utid` TEXT, `version` TEXT, `membership_status` TEXT, `province_id` TEXT, `photo` TEXT, PRIMARY KEY(`id`))");
        // From here on, most tables use a TEXT NOT NULL id as their key. Inserting a row without
        // its id fails, and a second row with the same id conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city_data` (`city_id` TEXT NOT NULL, `city_name` TEXT, `lat` TEXT, `lng` TEXT, `province_id` TEXT, PRIMARY KEY(`city_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `motor_data` (`motor_id` TEXT NOT NULL, `info` TEXT, `logo_img` TEXT, `motor_model_id` TEXT, `motor_name` TEXT, `motor_photo_id` TEXT, `path` TEXT, `price` TEXT, `status` TEXT, `motor_year` TEXT, PRIMARY KEY(`motor_id`))");
        // sparepart_data is keyed on category_id alone. Two rows with the same category_id but
        // different motor_id values therefore collide on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sparepart_data` (`category_id` TEXT NOT NULL, `category_name` TEXT, `img` TEXT, `motor_id` TEXT, `motor_name` TEXT, `motor_model_id` TEXT, `motor_model_name` TEXT, `motor_year` TEXT, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `province_data` (`province_id` TEXT NOT NULL, `area_id` TEXT, `province_name` TEXT, `lat` TEXT, `lng` TEXT, PRIMARY KEY(`province_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apparel_data` (`product_id` TEXT NOT NULL, `category_id` TEXT, `created_at` TEXT, `deleted_at` TEXT, `info` TEXT, `path` TEXT, `position` TEXT, `product_code` TEXT, `product_name` TEXT, `product_photo_id` TEXT, `product_price` TEXT, `status` TEXT, `sub_category_id` TEXT, `updated_at` TEXT, PRIMARY KEY(`product_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `motor_model` (`motor_model_id` TEXT NOT NULL, `motor_model_name` TEXT, PRIMARY KEY(`motor_model_id`))");
        // area_data is keyed on province_id, so it can hold at most one row per province_id value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_data` (`province_id` TEXT NOT NULL, `area_name` TEXT, `country_id` TEXT, `created_at` TEXT, `lat` TEXT, `lng` TEXT, `updated_at` TEXT, PRIMARY KEY(`province_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `province_user_data` (`province_id` TEXT NOT NULL, `province_name` TEXT, PRIMARY KEY(`province_id`))");
        // Unlike the earlier tables, the non-key column category_name is also NOT NULL here, so a
        // row with a null name is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_apparel_data` (`category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_category_apparel_data` (`sub_category_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `sub_category_name` TEXT NOT NULL, PRIMARY KEY(`sub_category_id`))");
        // The only table with a generated key. AUTOINCREMENT makes SQLite hand out ids larger than
        // any used before, even after rows are deleted, so ids are never reused. Both motor_id and
        // motor_year must be present on every row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `motor_year_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `motor_id` TEXT NOT NULL, `motor_year` TEXT NOT NULL)");
        // room_master_table holds a single row keyed 42 that stores the identity hash. On later
        // opens RoomOpenHelper reads this row and compares it with the hash given to its
        // constructor. This catches a schema that changed while the version number stayed the
        // same.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row even when this runs again after a destructive
        // migration. The literal must stay equal to the first string passed to RoomOpenHelper
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c1907a9a7e3ebcc032ffa2082618153')");
      }

      // Used when the stored version differs and no migration path applies, if destructive
      // migration is allowed. Every data table is dropped, and RoomOpenHelper then recreates them
      // through createAllTables, so all cached rows are lost. room_master_table is not dropped
      // here; createAllTables rewrites its single row afterwards. A table added to createAllTables
      // but left out of this list would survive the drop with its old rows.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_login_data`");
        _db.execSQL("DROP TABLE IF EXISTS `profile_user_data`");
        _db.execSQL("DROP TABLE IF EXISTS `city_data`");
        _db.execSQL("DROP TABLE IF EXISTS `motor_data`");
        _db.execSQL("DROP TABLE IF EXISTS `sparepart_data`");
        _db.execSQL("DROP TABLE IF EXISTS `province_data`");
        _db.execSQL("DROP TABLE IF EXISTS `apparel_data`");
        _db.execSQL("DROP TABLE IF EXISTS `motor_model`");
        _db.execSQL("DROP TABLE IF EXISTS `area_data`");
        _db.execSQL("DROP TABLE IF EXISTS `province_user_data`");
        _db.execSQL("DROP TABLE IF EXISTS `category_apparel_data`");
        _db.execSQL("DROP TABLE IF EXISTS `sub_category_apparel_data`");
        _db.execSQL("DROP TABLE IF EXISTS `motor_year_data`");
        // Callbacks are told only after all drops have finished, so they see the emptied database.
        // mCallbacks is null when no callback was registered, and the loop is then skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after the tables of a brand-new file are created, so registered callbacks can seed
      // rows into an empty schema. Nothing happens when mCallbacks is null.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase is set and the invalidation tracker is attached to this
      // connection before any callback runs. A callback that queries through Room or relies on
      // change notifications therefore already has a working database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes Room's full-text-search content-sync triggers from the
      // file. The schema above declares no FTS table, and the shadow table map in
      // createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the live schema one table at a time. For each table it builds the expected
      // TableInfo, reads the actual one with TableInfo.read, and compares the two. The first
      // mismatch returns an invalid result naming the table, its entity class and both
      // descriptions, and later tables are not checked. RoomOpenHelper turns an invalid result
      // into an exception, so a file whose tables differ from these descriptions cannot be opened.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the declared type, whether it is NOT NULL, its position in
        // the primary key (0 when not part of it) and a default value (none anywhere here). For id
        // that is INTEGER, nullable, key position 1. The map is created with capacity 14, the
        // number of columns put into it.
        final HashMap<String, TableInfo.Column> _columnsUserLoginData = new HashMap<String, TableInfo.Column>(14);
        _columnsUserLoginData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("firebase_id", new TableInfo.Column("firebase_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("fname", new TableInfo.Column("fname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("lname", new TableInfo.Column("lname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("phone_country", new TableInfo.Column("phone_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLoginData.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so every expected set is empty. Each set must
        // match what TableInfo.read finds in the file for that table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLoginData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLoginData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLoginData = new TableInfo("user_login_data", _columnsUserLoginData, _foreignKeysUserLoginData, _indicesUserLoginData);
        final TableInfo _existingUserLoginData = TableInfo.read(_db, "user_login_data");
        // The columns map is keyed by name, so the order in which columns are put has no effect on
        // the comparison. A difference in type, nullability or key position of any one column is
        // enough to fail.
        if (! _infoUserLoginData.equals(_existingUserLoginData)) {
          // The message gives the table name, the entity class in parentheses, and then both
          // TableInfo descriptions. The mismatch can therefore be read directly from the resulting
          // exception text.
          return new RoomOpenHelper.ValidationResult(false, "user_login_data(co.id.dravador.indonesia.data.model.response.data.UserLoginData).\n"
                  + " Expected:\n" + _infoUserLoginData + "\n"
                  + " Found:\n" + _existingUserLoginData);
        }
        // profile_user_data: 31 columns, all nullable TEXT except the INTEGER key id at position
        // 1. The map is created with that column count as its capacity.
        final HashMap<String, TableInfo.Column> _columnsProfileUserData = new HashMap<String, TableInfo.Column>(31);
        _columnsProfileUserData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("birthdate", new TableInfo.Column("birthdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("cdate", new TableInfo.Column("cdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("expired_date", new TableInfo.Column("expired_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("fname", new TableInfo.Column("fname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("income", new TableInfo.Column("income", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("ldate", new TableInfo.Column("ldate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("lname", new TableInfo.Column("lname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("news_notification", new TableInfo.Column("news_notification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("occupation", new TableInfo.Column("occupation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("pdate", new TableInfo.Column("pdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("phone_country", new TableInfo.Column("phone_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("point", new TableInfo.Column("point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("accum_point", new TableInfo.Column("accum_point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("referral", new TableInfo.Column("referral", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("register_type", new TableInfo.Column("register_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("social_media_id", new TableInfo.Column("social_media_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("udate", new TableInfo.Column("udate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("utid", new TableInfo.Column("utid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("membership_status", new TableInfo.Column("membership_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("province_id", new TableInfo.Column("province_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileUserData.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileUserData = new TableInfo("profile_user_data", _columnsProfileUserData, _foreignKeysProfileUserData, _indicesProfileUserData);
        final TableInfo _existingProfileUserData = TableInfo.read(_db, "profile_user_data");
        if (! _infoProfileUserData.equals(_existingProfileUserData)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_user_data(co.id.dravador.indonesia.data.model.response.data.ProfileData).\n"
                  + " Expected:\n" + _infoProfileUserData + "\n"
                  + " Found:\n" + _existingProfileUserData);
        }
        // city_data: the TEXT key city_id is expected with notNull true and key position 1,
        // matching TEXT NOT NULL in createAllTables. A file where only that flag differs still
        // fails validation.
        final HashMap<String, TableInfo.Column> _columnsCityData = new HashMap<String, TableInfo.Column>(5);
        _columnsCityData.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityData.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityData.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityData.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityData.put("province_id", new TableInfo.Column("province_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityData = new TableInfo("city_data", _columnsCityData, _foreignKeysCityData, _indicesCityData);
        final TableInfo _existingCityData = TableInfo.read(_db, "city_data");
        if (! _infoCityData.equals(_existingCityData)) {
          return new RoomOpenHelper.ValidationResult(false, "city_data(co.id.dravador.indonesia.data.model.response.data.CityData).\n"
                  + " Expected:\n" + _infoCityData + "\n"
                  + " Found:\n" + _existingCityData);
        }
        // motor_data: ten columns keyed on motor_id. motor_model_id and motor_year are plain
        // nullable TEXT values, not foreign keys.
        final HashMap<String, TableInfo.Column> _columnsMotorData = new HashMap<String, TableInfo.Column>(10);
        _columnsMotorData.put("motor_id", new TableInfo.Column("motor_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("logo_img", new TableInfo.Column("logo_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("motor_model_id", new TableInfo.Column("motor_model_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("motor_name", new TableInfo.Column("motor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("motor_photo_id", new TableInfo.Column("motor_photo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorData.put("motor_year", new TableInfo.Column("motor_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMotorData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMotorData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMotorData = new TableInfo("motor_data", _columnsMotorData, _foreignKeysMotorData, _indicesMotorData);
        final TableInfo _existingMotorData = TableInfo.read(_db, "motor_data");
        if (! _infoMotorData.equals(_existingMotorData)) {
          return new RoomOpenHelper.ValidationResult(false, "motor_data(co.id.dravador.indonesia.data.model.response.data.MotorBasicData).\n"
                  + " Expected:\n" + _infoMotorData + "\n"
                  + " Found:\n" + _existingMotorData);
        }
        // sparepart_data expects category_id as key position 1 and every motor field as nullable.
        // One row is kept per category_id.
        final HashMap<String, TableInfo.Column> _columnsSparepartData = new HashMap<String, TableInfo.Column>(8);
        _columnsSparepartData.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSparepartData.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSparepartData.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSparepartData.put("motor_id", new TableInfo.Column("motor_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSparepartData.put("motor_name", new TableInfo.Column("motor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSparepartData.put("motor_model_id", new TableInfo.Column("motor_model_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSparepartData.put("motor_model_name", new TableInfo.Column("motor_model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSparepartData.put("motor_year", new TableInfo.Column("motor_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSparepartData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSparepartData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSparepartData = new TableInfo("sparepart_data", _columnsSparepartData, _foreignKeysSparepartData, _indicesSparepartData);
        final TableInfo _existingSparepartData = TableInfo.read(_db, "sparepart_data");
        if (! _infoSparepartData.equals(_existingSparepartData)) {
          return new RoomOpenHelper.ValidationResult(false, "sparepart_data(co.id.dravador.indonesia.data.model.response.data.SparePartCategoryData).\n"
                  + " Expected:\n" + _infoSparepartData + "\n"
                  + " Found:\n" + _existingSparepartData);
        }
        // province_data keyed on province_id. area_id is an ordinary nullable column, and lat and
        // lng are stored as TEXT, not numbers.
        final HashMap<String, TableInfo.Column> _columnsProvinceData = new HashMap<String, TableInfo.Column>(5);
        _columnsProvinceData.put("province_id", new TableInfo.Column("province_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvinceData.put("area_id", new TableInfo.Column("area_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvinceData.put("province_name", new TableInfo.Column("province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvinceData.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvinceData.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvinceData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvinceData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvinceData = new TableInfo("province_data", _columnsProvinceData, _foreignKeysProvinceData, _indicesProvinceData);
        final TableInfo _existingProvinceData = TableInfo.read(_db, "province_data");
        if (! _infoProvinceData.equals(_existingProvinceData)) {
          return new RoomOpenHelper.ValidationResult(false, "province_data(co.id.dravador.indonesia.data.model.response.data.ProvinceData).\n"
                  + " Expected:\n" + _infoProvinceData + "\n"
                  + " Found:\n" + _existingProvinceData);
        }
        // apparel_data: fourteen columns keyed on product_id. Prices, positions and timestamps are
        // all kept as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsApparelData = new HashMap<String, TableInfo.Column>(14);
        _columnsApparelData.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("product_photo_id", new TableInfo.Column("product_photo_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("product_price", new TableInfo.Column("product_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("sub_category_id", new TableInfo.Column("sub_category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApparelData.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApparelData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApparelData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApparelData = new TableInfo("apparel_data", _columnsApparelData, _foreignKeysApparelData, _indicesApparelData);
        final TableInfo _existingApparelData = TableInfo.read(_db, "apparel_data");
        if (! _infoApparelData.equals(_existingApparelData)) {
          return new RoomOpenHelper.ValidationResult(false, "apparel_data(co.id.dravador.indonesia.data.model.response.data.ApparelData).\n"
                  + " Expected:\n" + _infoApparelData + "\n"
                  + " Found:\n" + _existingApparelData);
        }
        // motor_model has only its TEXT NOT NULL key and a nullable name.
        final HashMap<String, TableInfo.Column> _columnsMotorModel = new HashMap<String, TableInfo.Column>(2);
        _columnsMotorModel.put("motor_model_id", new TableInfo.Column("motor_model_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorModel.put("motor_model_name", new TableInfo.Column("motor_model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMotorModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMotorModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMotorModel = new TableInfo("motor_model", _columnsMotorModel, _foreignKeysMotorModel, _indicesMotorModel);
        final TableInfo _existingMotorModel = TableInfo.read(_db, "motor_model");
        if (! _infoMotorModel.equals(_existingMotorModel)) {
          return new RoomOpenHelper.ValidationResult(false, "motor_model(co.id.dravador.indonesia.data.model.response.data.MotorModelData).\n"
                  + " Expected:\n" + _infoMotorModel + "\n"
                  + " Found:\n" + _existingMotorModel);
        }
        // area_data expects province_id as its key, so the check fails if the file keys this table
        // on any other column.
        final HashMap<String, TableInfo.Column> _columnsAreaData = new HashMap<String, TableInfo.Column>(7);
        _columnsAreaData.put("province_id", new TableInfo.Column("province_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaData.put("area_name", new TableInfo.Column("area_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaData.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaData.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaData.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaData.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaData.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaData = new TableInfo("area_data", _columnsAreaData, _foreignKeysAreaData, _indicesAreaData);
        final TableInfo _existingAreaData = TableInfo.read(_db, "area_data");
        if (! _infoAreaData.equals(_existingAreaData)) {
          return new RoomOpenHelper.ValidationResult(false, "area_data(co.id.dravador.indonesia.data.model.response.data.AreaData).\n"
                  + " Expected:\n" + _infoAreaData + "\n"
                  + " Found:\n" + _existingAreaData);
        }
        // province_user_data mirrors motor_model's shape: a TEXT NOT NULL key plus one nullable
        // name.
        final HashMap<String, TableInfo.Column> _columnsProvinceUserData = new HashMap<String, TableInfo.Column>(2);
        _columnsProvinceUserData.put("province_id", new TableInfo.Column("province_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvinceUserData.put("province_name", new TableInfo.Column("province_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvinceUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvinceUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvinceUserData = new TableInfo("province_user_data", _columnsProvinceUserData, _foreignKeysProvinceUserData, _indicesProvinceUserData);
        final TableInfo _existingProvinceUserData = TableInfo.read(_db, "province_user_data");
        if (! _infoProvinceUserData.equals(_existingProvinceUserData)) {
          return new RoomOpenHelper.ValidationResult(false, "province_user_data(co.id.dravador.indonesia.data.model.response.data.ProvinceUserData).\n"
                  + " Expected:\n" + _infoProvinceUserData + "\n"
                  + " Found:\n" + _existingProvinceUserData);
        }
        // category_name is expected with notNull true and key position 0, meaning NOT NULL without
        // being part of the primary key.
        final HashMap<String, TableInfo.Column> _columnsCategoryApparelData = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoryApparelData.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryApparelData.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryApparelData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryApparelData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryApparelData = new TableInfo("category_apparel_data", _columnsCategoryApparelData, _foreignKeysCategoryApparelData, _indicesCategoryApparelData);
        final TableInfo _existingCategoryApparelData = TableInfo.read(_db, "category_apparel_data");
        if (! _infoCategoryApparelData.equals(_existingCategoryApparelData)) {
          return new RoomOpenHelper.ValidationResult(false, "category_apparel_data(co.id.dravador.indonesia.data.model.response.data.ProductCategoryData).\n"
                  + " Expected:\n" + _infoCategoryApparelData + "\n"
                  + " Found:\n" + _existingCategoryApparelData);
        }
        // All four columns are expected NOT NULL, and only sub_category_id carries key position 1.
        // category_id and category_name are repeated here as plain required columns.
        final HashMap<String, TableInfo.Column> _columnsSubCategoryApparelData = new HashMap<String, TableInfo.Column>(4);
        _columnsSubCategoryApparelData.put("sub_category_id", new TableInfo.Column("sub_category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategoryApparelData.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategoryApparelData.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategoryApparelData.put("sub_category_name", new TableInfo.Column("sub_category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubCategoryApparelData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubCategoryApparelData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubCategoryApparelData = new TableInfo("sub_category_apparel_data", _columnsSubCategoryApparelData, _foreignKeysSubCategoryApparelData, _indicesSubCategoryApparelData);
        final TableInfo _existingSubCategoryApparelData = TableInfo.read(_db, "sub_category_apparel_data");
        if (! _infoSubCategoryApparelData.equals(_existingSubCategoryApparelData)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_category_apparel_data(co.id.dravador.indonesia.data.model.response.data.ProductSubCategoryData).\n"
                  + " Expected:\n" + _infoSubCategoryApparelData + "\n"
                  + " Found:\n" + _existingSubCategoryApparelData);
        }
        // id is expected with notNull true here, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL. In contrast, the INTEGER keys of user_login_data and profile_user_data are
        // expected with notNull false.
        final HashMap<String, TableInfo.Column> _columnsMotorYearData = new HashMap<String, TableInfo.Column>(3);
        _columnsMotorYearData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorYearData.put("motor_id", new TableInfo.Column("motor_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMotorYearData.put("motor_year", new TableInfo.Column("motor_year", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMotorYearData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMotorYearData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMotorYearData = new TableInfo("motor_year_data", _columnsMotorYearData, _foreignKeysMotorYearData, _indicesMotorYearData);
        final TableInfo _existingMotorYearData = TableInfo.read(_db, "motor_year_data");
        if (! _infoMotorYearData.equals(_existingMotorYearData)) {
          return new RoomOpenHelper.ValidationResult(false, "motor_year_data(co.id.dravador.indonesia.data.model.response.data.MotorYearData).\n"
                  + " Expected:\n" + _infoMotorYearData + "\n"
                  + " Found:\n" + _existingMotorYearData);
        }
        // Reached only when all thirteen tables matched. It returns a valid result with no
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing is done after migrations. The migrated schema is validated by RoomOpenHelper, not
      // by this method.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0c1907a9a7e3ebcc032ffa2082618153", "26b602dedffe7ee5b3b49880644154dc");
    // The file name comes from the Room configuration; Room leaves it null for an in-memory
    // database. The callback is the RoomOpenHelper built above, so every create, upgrade and open
    // of this file passes through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the helper, so the SQLite backend is chosen
    // outside this class. The helper is returned without opening the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers registered on any of these thirteen table names are told when writes change them.
   * Both maps are empty because there are no FTS shadow tables and no views. A table left out of
   * this list could not be observed. The names must match those in createAllTables exactly.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_login_data","profile_user_data","city_data","motor_data","sparepart_data","province_data","apparel_data","motor_model","area_data","province_user_data","category_apparel_data","sub_category_apparel_data","motor_year_data"
    );
  }

  /**
   * Empties every table while keeping the schema, the version and the identity hash.
   * assertNotMainThread throws when this is called on the main thread, unless the database was
   * built to allow main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All thirteen deletes share one transaction, so other connections never see some tables
    // emptied while others still hold rows. If any delete throws, setTransactionSuccessful is
    // skipped and endTransaction rolls all of them back.
    try {
      super.beginTransaction();
      // No table declares foreign keys, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `user_login_data`");
      _db.execSQL("DELETE FROM `profile_user_data`");
      _db.execSQL("DELETE FROM `city_data`");
      _db.execSQL("DELETE FROM `motor_data`");
      _db.execSQL("DELETE FROM `sparepart_data`");
      _db.execSQL("DELETE FROM `province_data`");
      _db.execSQL("DELETE FROM `apparel_data`");
      _db.execSQL("DELETE FROM `motor_model`");
      _db.execSQL("DELETE FROM `area_data`");
      _db.execSQL("DELETE FROM `province_user_data`");
      _db.execSQL("DELETE FROM `category_apparel_data`");
      _db.execSQL("DELETE FROM `sub_category_apparel_data`");
      _db.execSQL("DELETE FROM `motor_year_data`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // cleanup below.
      super.endTransaction();
      // Forces a full checkpoint of the write-ahead log so that the deletions reach the main file
      // before VACUUM. The returned cursor is closed at once because only the side effect is
      // needed. This runs even after a failed delete, because it sits in the finally block.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When the caller already held an outer
      // transaction around this call, inTransaction is still true and the VACUUM is skipped.
      // Otherwise VACUUM rebuilds the file and returns the freed pages to the filesystem.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking. The unlocked read returns a cached DAO without taking the lock. On the
   * first call the lock on this database is taken and the field is checked again, so two threads
   * racing here still create only one UserLoginDao. Each getter below repeats this pattern on its
   * own field.
   */
  @Override
  public UserLoginDataDao authDao() {
    if (_authDataDao != null) {
      return _authDataDao;
    } else {
      synchronized(this) {
        if(_authDataDao == null) {
          _authDataDao = new UserLoginDao(this);
        }
        return _authDataDao;
      }
    }
  }

  /**
   * The DAO receives this database instance in its constructor. All getters lock on the same
   * object, but each holds the lock for just one null check and at most one constructor call.
   */
  @Override
  public ProfileDataDao profileDao() {
    if (_profileDataDao != null) {
      return _profileDataDao;
    } else {
      synchronized(this) {
        if(_profileDataDao == null) {
          _profileDataDao = new ProfileDaoImpl(this);
        }
        return _profileDataDao;
      }
    }
  }

  /**
   * Same pattern for cityDao. After the first call it only reads the volatile field and returns
   * it.
   */
  @Override
  public CityDataDao cityDao() {
    if (_cityDataDao != null) {
      return _cityDataDao;
    } else {
      synchronized(this) {
        if(_cityDataDao == null) {
          _cityDataDao = new CityDaoImpl(this);
        }
        return _cityDataDao;
      }
    }
  }

  /**
   * Returns a MotorDao built on the first call. Concurrent first calls meet at the inner null
   * check, so only one instance is created.
   */
  @Override
  public MotorDataDao motorDao() {
    if (_motorDataDao != null) {
      return _motorDataDao;
    } else {
      synchronized(this) {
        if(_motorDataDao == null) {
          _motorDataDao = new MotorDao(this);
        }
        return _motorDataDao;
      }
    }
  }

  /**
   * Returns a MotorModelDao2 instance through the MotorModelDao return type, created once and
   * cached in _motorModelDao.
   */
  @Override
  public MotorModelDao motorModelDao() {
    if (_motorModelDao != null) {
      return _motorModelDao;
    } else {
      synchronized(this) {
        if(_motorModelDao == null) {
          _motorModelDao = new MotorModelDao2(this);
        }
        return _motorModelDao;
      }
    }
  }

  /**
   * Builds a SparepartDaoImpl on the first call. The inner null check stops a second thread that
   * waited on the lock from replacing the instance the first thread created.
   */
  @Override
  public SparePartDataDao sparePartDao() {
    if (_sparePartDao != null) {
      return _sparePartDao;
    } else {
      synchronized(this) {
        if(_sparePartDao == null) {
          _sparePartDao = new SparepartDaoImpl(this);
        }
        return _sparePartDao;
      }
    }
  }

  /**
   * Same lazy pattern, producing a ProvinceDaoImpl bound to this database.
   */
  @Override
  public ProvinceDataDao provinceDao() {
    if (_provinceDao != null) {
      return _provinceDao;
    } else {
      synchronized(this) {
        if(_provinceDao == null) {
          _provinceDao = new ProvinceDaoImpl(this);
        }
        return _provinceDao;
      }
    }
  }

  /**
   * Same lazy pattern, producing an ApparelDaoImpl bound to this database.
   */
  @Override
  public ApparelDataDao apparelDao() {
    if (_apparelDataDao != null) {
      return _apparelDataDao;
    } else {
      synchronized(this) {
        if(_apparelDataDao == null) {
          _apparelDataDao = new ApparelDaoImpl(this);
        }
        return _apparelDataDao;
      }
    }
  }

  /**
   * Same lazy pattern, producing an AreaDaoImpl bound to this database.
   */
  @Override
  public AreaDataDao areaDao() {
    if (_areaDataDao != null) {
      return _areaDataDao;
    } else {
      synchronized(this) {
        if(_areaDataDao == null) {
          _areaDataDao = new AreaDaoImpl(this);
        }
        return _areaDataDao;
      }
    }
  }

  /**
   * Same lazy pattern, producing a ProvinceUserDaoImpl bound to this database.
   */
  @Override
  public ProvinceUserDataDao provinceUserDao() {
    if (_provinceUserDataDao != null) {
      return _provinceUserDataDao;
    } else {
      synchronized(this) {
        if(_provinceUserDataDao == null) {
          _provinceUserDataDao = new ProvinceUserDaoImpl(this);
        }
        return _provinceUserDataDao;
      }
    }
  }

  /**
   * Same lazy pattern, producing a CategoryDaoImpl bound to this database.
   */
  @Override
  public CategoryDataDao categoryDao() {
    if (_categoryDataDao != null) {
      return _categoryDataDao;
    } else {
      synchronized(this) {
        if(_categoryDataDao == null) {
          _categoryDataDao = new CategoryDaoImpl(this);
        }
        return _categoryDataDao;
      }
    }
  }

  /**
   * Backed by the field _subCategoryDatarDao. It creates a SubCategoryApparelDaoImpl on the first
   * call and returns that same object afterwards.
   */
  @Override
  public SubCategoryDataDao apparelSubCategoryDao() {
    if (_subCategoryDatarDao != null) {
      return _subCategoryDatarDao;
    } else {
      synchronized(this) {
        if(_subCategoryDatarDao == null) {
          _subCategoryDatarDao = new SubCategoryApparelDaoImpl(this);
        }
        return _subCategoryDatarDao;
      }
    }
  }

  /**
   * Last of the thirteen getters. It creates a MotorYearDao once and returns it on every later
   * call, whatever the thread.
   */
  @Override
  public MotorYearDataDao motorYearDao() {
    if (_motorYearDataDao != null) {
      return _motorYearDataDao;
    } else {
      synchronized(this) {
        if(_motorYearDataDao == null) {
          _motorYearDataDao = new MotorYearDao(this);
        }
        return _motorYearDataDao;
      }
    }
  }
}
