/*
 * Maps `CityData` objects to and from the `city_data` table through Room, using blocking calls
 * only. `insertAll` writes a whole list in one transaction through an insertion adapter built in
 * the constructor. `loadAll` reads every row, and `searchCityData` reads only rows whose
 * `city_name` passes a `LIKE` test. Both readers find the five columns by name and build one
 * `CityData` per row in cursor order.
 */
package co.id.dravador.indonesia.data.local.city;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.CityData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `CityDataDao` over a single `RoomDatabase`. It has no suspending variants, so every
 * call blocks its thread.
 */
@SuppressWarnings("unchecked")
public final class CityDaoImpl implements CityDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CityData> __insertionAdapterOfCityData;

  /**
   * Builds the insertion adapter once, so each `insertAll` reuses the same SQL text and binder.
   */
  public CityDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityData = new EntityInsertionAdapter<CityData>(__db) {
      @Override
      public String createQuery() {
        // An incoming row that clashes with an existing key replaces that row rather than failing
        // the batch.
        return "INSERT OR REPLACE INTO `city_data` (`city_id`,`city_name`,`lat`,`lng`,`province_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final CityData value) {
        // Bind positions 1–5 must match the column order in `createQuery`. Null fields are stored
        // as SQL NULL.
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityName());
        }
        if (value.getLat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLng());
        }
        if (value.getProvinceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProvinceId());
        }
      }
    };
  }

  /**
   * Writes the whole list inside one transaction. If any row throws, the transaction is not marked
   * successful and `endTransaction` rolls every row back.
   */
  @Override
  public void insertAll(final List<CityData> product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list and binds and executes the statement once per item.
      // Duplicates within the list end with the later item in place, through `REPLACE`.
      __insertionAdapterOfCityData.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all cities as a new list, which is empty when the table is empty.
   */
  @Override
  public List<CityData> loadAll() {
    final String _sql = "SELECT * FROM city_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      // Indices are looked up by column name, so a change to the table's column order does not
      // break the read. A missing column throws here.
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final List<CityData> _result = new ArrayList<CityData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CityData _item;
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final String _tmpProvinceId;
        _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        // Constructor argument order must match the `CityData` parameters. Any field may be null
        // where the column held NULL.
        _item = new CityData(_tmpCityId,_tmpCityName,_tmpLat,_tmpLng,_tmpProvinceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The filter string is passed to SQL unchanged.
   */
  @Override
  public List<CityData> searchCityData(final String query) {
    // Without `%` or `_` in `query`, `LIKE` acts as an equality test that SQLite runs
    // case-insensitively for ASCII letters, so `"jakarta"` matches `"Jakarta"`.
    final String _sql = "SELECT * FROM city_data WHERE city_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL, and `LIKE NULL` is never true, so no rows are returned.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement are freed in `finally`, so an exception while reading
    // still returns the statement to the pool.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final List<CityData> _result = new ArrayList<CityData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CityData _item;
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final String _tmpProvinceId;
        _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        _item = new CityData(_tmpCityId,_tmpCityName,_tmpLat,_tmpLng,_tmpProvinceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
