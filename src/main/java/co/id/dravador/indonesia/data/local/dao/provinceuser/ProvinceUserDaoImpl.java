/*
 * Stores and looks up ProvinceUserData rows, holding province_id and province_name, in
 * province_user_data. insertProvinceUsers writes a list through a prebuilt insertion adapter
 * inside one transaction. searchProvinceUsers and fetchProvinceUsers run the same LIKE query and
 * map rows the same way. The first blocks its calling thread. The second is a Kotlin suspend
 * function that hands the query to Room's coroutine support and delivers the list through the
 * continuation.
 */
package co.id.dravador.indonesia.data.local.dao.provinceuser;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.ProvinceUserData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvinceUserDaoImpl implements ProvinceUserDataDao {
  private final RoomDatabase __db;

  // Created once in the constructor and shared by every insertProvinceUsers call.
  private final EntityInsertionAdapter<ProvinceUserData> __insertionAdapterOfProvinceUserData;

  public ProvinceUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvinceUserData = new EntityInsertionAdapter<ProvinceUserData>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a key or unique constraint is replaced rather than rejected. The
        // column order sets parameter indexes 1 and 2 in bind.
        return "INSERT OR REPLACE INTO `province_user_data` (`province_id`,`province_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceUserData value) {
        // Null getters bind SQL NULL. The indexes must match the column list in createQuery.
        if (value.getProvinceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProvinceId());
        }
        if (value.getProvinceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvinceName());
        }
      }
    };
  }

  @Override
  public void insertProvinceUsers(List<ProvinceUserData> provinceList) {
    // Throws on the main thread unless the database allows main-thread queries.
    __db.assertNotMainThread();
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvinceUserData.insert(provinceList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProvinceUserData> searchProvinceUsers(String provinceName) {
    // Pattern used unchanged, so callers supply % wildcards. A null name binds NULL, which matches
    // nothing and yields an empty list.
    final String _sql = "SELECT * FROM province_user_data WHERE province_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (provinceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provinceName);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
      // Presized to the row count. No matches give an empty list.
      final List<ProvinceUserData> _result = new ArrayList<ProvinceUserData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProvinceUserData _item;
        final String _tmpProvinceId;
        // NULL columns come back as null strings.
        _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        final String _tmpProvinceName;
        _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
        _item = new ProvinceUserData(_tmpProvinceId,_tmpProvinceName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always runs, closing the cursor and returning the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  // A suspend function seen from Java: it returns either the list or the suspension marker, and
  // the list reaches the caller through $completion.
  @Override
  public Object fetchProvinceUsers(String provinceName,
      Continuation<? super List<ProvinceUserData>> $completion) {
    final String _sql = "SELECT * FROM province_user_data WHERE province_name LIKE ?";
    // The query is acquired and bound on the caller's thread before execution. It is released only
    // in the callable's finally block, after the query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (provinceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provinceName);
    }
    // The false flag runs the callable outside a transaction. CoroutinesRoom executes it away from
    // the caller's thread, so no main-thread assertion is made here.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ProvinceUserData>>() {
      @Override
      public List<ProvinceUserData> call() throws Exception {
        // Same row mapping as searchProvinceUsers, run inside the callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final List<ProvinceUserData> _result = new ArrayList<ProvinceUserData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProvinceUserData _item;
            final String _tmpProvinceId;
            _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
            final String _tmpProvinceName;
            _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
            _item = new ProvinceUserData(_tmpProvinceId,_tmpProvinceName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
