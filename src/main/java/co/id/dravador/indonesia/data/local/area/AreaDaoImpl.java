/*
 * Maps `AreaData` objects to and from rows of the `area_data` table through Room. Writes go
 * through one insertion adapter built in the constructor, and `insertAll` wraps the whole list in
 * one transaction. Every read runs a SQL query, finds the seven columns by name and builds one
 * `AreaData` per row in cursor order. `loadAll` and `searchAreaData` block the calling thread.
 * `searchAreasSuspend` runs the same search as `searchAreaData` through `CoroutinesRoom` and hands
 * the list to a Kotlin continuation.
 */
package co.id.dravador.indonesia.data.local.area;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.AreaData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements `AreaDataDao` with hand-written cursor code. The only shared state is the database
 * and the insertion adapter, and both are fixed at construction.
 */
@SuppressWarnings("unchecked")
public final class AreaDaoImpl implements AreaDataDao {
  /**
   * Database handle that every method queries or opens transactions on.
   */
  private final RoomDatabase __db;

  /**
   * Caches the insert SQL and the binding logic so that each `insertAll` call reuses them.
   */
  private final EntityInsertionAdapter<AreaData> __insertionAdapterOfAreaData;

  public AreaDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaData = new EntityInsertionAdapter<AreaData>(__db) {
      @Override
      public String createQuery() {
        // `INSERT OR REPLACE` makes a row that clashes with an existing row on a unique or primary
        // key overwrite that row instead of failing, so reloading the same list does not throw.
        return "INSERT OR REPLACE INTO `area_data` (`province_id`,`area_name`,`country_id`,`created_at`,`lat`,`lng`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AreaData value) {
        // Positions 1–7 follow the column list in `createQuery`. The value from `getArea_id` fills
        // `province_id`, and `loadAll` passes `province_id` back as the first constructor
        // argument, so the two sides stay in step. A null field becomes SQL NULL rather than
        // throwing.
        if (value.getArea_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArea_id());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAreaName());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
        if (value.getLat() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLng());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
      }
    };
  }

  /**
   * Inserts the list in one transaction, so the rows are written together or not at all. An empty
   * list commits a transaction with no rows.
   */
  @Override
  public void insertAll(final List<AreaData> product) {
    // Room check that throws if this blocking call is made while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaData.insert(product);
      // Marks the transaction for commit. This line is reached only if every insert succeeded, so
      // an exception in the middle leaves it unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure. It commits if the transaction was marked successful and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of `area_data` in whatever order SQLite yields. An empty table gives an
   * empty list, not null.
   */
  @Override
  public List<AreaData> loadAll() {
    final String _sql = "SELECT * FROM area_data";
    // Takes a pooled statement with zero bind arguments. The `finally` block below must release it
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // `false` asks for the cursor without copying it into memory, and `null` means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up column indices by name once, before the loop. Each lookup throws if the column is
      // missing from the result.
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Presizes the list to the row count, so a result of 50 rows needs no regrowth.
      final List<AreaData> _result = new ArrayList<AreaData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AreaData _item;
        final String _tmpProvinceId;
        // `Cursor.getString` yields null for a SQL NULL, so any field of the built object may be
        // null.
        _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new AreaData(_tmpProvinceId,_tmpAreaName,_tmpCountryId,_tmpCreatedAt,_tmpLat,_tmpLng,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool, whether the loop finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches `area_name` against `query` with SQL `LIKE`. No wildcards are added, so a caller
   * wanting partial matches must include them, e.g. `"Ja%"` matches names starting with `Ja`.
   */
  @Override
  public List<AreaData> searchAreaData(final String query) {
    final String _sql = "SELECT * FROM area_data WHERE area_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL, and `LIKE NULL` is never true, so the result is an empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<AreaData> _result = new ArrayList<AreaData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AreaData _item;
        final String _tmpProvinceId;
        _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new AreaData(_tmpProvinceId,_tmpAreaName,_tmpCountryId,_tmpCreatedAt,_tmpLat,_tmpLng,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending form of `searchAreaData`. The return value is either the list or Kotlin's
   * suspension marker, and the continuation receives the list once the query finishes.
   */
  @Override
  public Object searchAreasSuspend(final String query, final Continuation<? super List<AreaData>> continuation) {
    final String _sql = "SELECT * FROM area_data WHERE area_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The argument is bound on the caller's thread before the work is dispatched, so the
      // callable only reads the already-built statement.
      _statement.bindString(_argIndex, query);
    }
    // `false` runs the query outside a transaction. `CoroutinesRoom` runs the callable off the
    // caller's thread and resumes the continuation with its result.
    return CoroutinesRoom.execute(__db, false, new Callable<List<AreaData>>() {
      @Override
      public List<AreaData> call() {
        // There is no `assertNotSuspendingTransaction` here, unlike the blocking methods, because
        // this path is itself suspending.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
          final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<AreaData> _result = new ArrayList<AreaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AreaData _item;
            final String _tmpProvinceId;
            _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
            final String _tmpAreaName;
            _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
            final String _tmpCountryId;
            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item = new AreaData(_tmpProvinceId,_tmpAreaName,_tmpCountryId,_tmpCreatedAt,_tmpLat,_tmpLng,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The callable owns the statement after the handoff, so it releases the statement here
          // and not in the outer method.
          _statement.release();
        }
      }
    }, continuation);
  }
}
