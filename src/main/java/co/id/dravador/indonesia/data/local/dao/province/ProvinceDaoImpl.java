/*
 * Reads and writes ProvinceData rows in the province_data table of a Room database. The
 * constructor builds one insertion adapter that maps each object's five getters to bound
 * parameters, and insertProvinces drives it inside a transaction. loadProvinces and
 * searchProvinces each acquire a pooled query, run it through DBUtil, and map every cursor row
 * back into a ProvinceData with the same five columns. Both then close the cursor and release the
 * query in a finally block. All three methods run synchronously and call assertNotMainThread
 * first.
 */
package co.id.dravador.indonesia.data.local.dao.province;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.ProvinceData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvinceDaoImpl implements ProvinceDataDao {
  // Database that the adapter, the transaction and every query run against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insertProvinces call.
  private final EntityInsertionAdapter<ProvinceData> __insertionAdapterOfProvinceData;

  public ProvinceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvinceData = new EntityInsertionAdapter<ProvinceData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a key or unique constraint is deleted and the
        // new one inserted, so no exception is thrown. The column order here fixes parameter
        // indexes 1 to 5 used in bind.
        return "INSERT OR REPLACE INTO `province_data` (`province_id`,`area_id`,`province_name`,`lat`,`lng`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceData value) {
        // Each null getter binds SQL NULL instead of a string. The indexes must stay in step with
        // the column list in createQuery, or values land in the wrong columns.
        if (value.getProvinceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProvinceId());
        }
        if (value.getAreaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAreaId());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProvinceName());
        }
        if (value.getLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLng());
        }
      }
    };
  }

  @Override
  public void insertProvinces(List<ProvinceData> provinceData) {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row from this call. An empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvinceData.insert(provinceData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProvinceData> loadProvinces() {
    // Rows whose province_id equals 99 are left out, and so are rows with a NULL province_id,
    // since NULL != 99 is not true in SQL. Results are sorted by province_name.
    final String _sql = "SELECT * FROM province_data WHERE province_id != 99 ORDER BY province_name";
    // Pooled query with zero bind arguments; the finally block releases it exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // The result is not copied into memory and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name. A missing column throws IllegalArgumentException before
      // any row is read.
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      // Presized to the row count. An empty table yields an empty list, not null.
      final List<ProvinceData> _result = new ArrayList<ProvinceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProvinceData _item;
        final String _tmpProvinceId;
        // getString returns null for NULL columns, so any ProvinceData field may be null.
        _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        final String _tmpAreaId;
        _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        final String _tmpProvinceName;
        _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _item = new ProvinceData(_tmpProvinceId,_tmpAreaId,_tmpProvinceName,_tmpLat,_tmpLng);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled query returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProvinceData> searchProvinces(String provinceName) {
    // The argument is the LIKE pattern as given, so callers add any % or _ wildcards themselves.
    // For example, "%ar%" matches any name containing "ar", while "ar" alone matches only that
    // exact name, ignoring ASCII case. Province_name resolves to province_name because SQLite
    // column names ignore case. Unlike loadProvinces, there is no ordering and no province_id
    // filter.
    final String _sql = "SELECT * FROM province_data WHERE Province_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and LIKE NULL matches no row, so the result is an empty list.
    if (provinceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provinceName);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same row mapping as loadProvinces.
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final List<ProvinceData> _result = new ArrayList<ProvinceData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProvinceData _item;
        final String _tmpProvinceId;
        _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        final String _tmpAreaId;
        _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        final String _tmpProvinceName;
        _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _item = new ProvinceData(_tmpProvinceId,_tmpAreaId,_tmpProvinceName,_tmpLat,_tmpLng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
