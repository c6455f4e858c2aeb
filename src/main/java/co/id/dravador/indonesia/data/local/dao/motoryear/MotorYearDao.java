/*
 * Stores and reads motor-year rows in the motor_year_data table through Room. The constructor
 * builds two reusable statements on the given database: an insert-or-replace adapter used by
 * insertAll, and a bulk delete used by deleteAll. loadAll reads every row back into MotorYearData
 * objects. replaceAll wraps the interface's default logic in one transaction. Each write commits
 * only if its body returns without throwing.
 */
package co.id.dravador.indonesia.data.local.dao.motoryear;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.MotorYearData;

import java.util.ArrayList;
import java.util.List;

public final class MotorYearDao implements MotorYearDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MotorYearData> __insertionAdapterOfMotorYearData;

  private final SharedSQLiteStatement __deleteAdapter;

  public MotorYearDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMotorYearData = new EntityInsertionAdapter<MotorYearData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an object whose id is still 0 is written
        // without one instead of with the value 0. Any other id, say 7, is written as 7 and, under
        // OR REPLACE, overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `motor_year_data` (`id`,`motor_id`,`motor_year`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MotorYearData value) {
        // The id is bound as a primitive with no null check, while the two string fields fall back
        // to bindNull when absent.
        statement.bindLong(1, value.getId());
        if (value.getMotorId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMotorId());
        }
        if (value.getMotorYear() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMotorYear());
        }
      }
    };
    this.__deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM motor_year_data";
      }
    };
  }

  @Override
  public void insertAll(final List<MotorYearData> motorYearDataList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // All rows go through the one compiled statement. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty list simply commits nothing.
      __insertionAdapterOfMotorYearData.insert(motorYearDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MotorYearData> loadAll() {
    final String _sql = "SELECT * FROM motor_year_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // The cursor is read directly rather than copied. Both it and the pooled query are released in
    // the finally block, cursor first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMotorId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_id");
      final int _cursorIndexOfMotorYear = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_year");
      final List<MotorYearData> _result = new ArrayList<MotorYearData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MotorYearData _item;
        final int _tmpId;
        // A NULL id reads as 0 here, and NULL strings come back as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMotorId;
        _tmpMotorId = _cursor.getString(_cursorIndexOfMotorId);
        final String _tmpMotorYear;
        _tmpMotorYear = _cursor.getString(_cursorIndexOfMotorYear);
        _item = new MotorYearData(_tmpId,_tmpMotorId,_tmpMotorYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final List<MotorYearData> motorYearDataList) {
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside a single transaction.
      MotorYearDataDao.DefaultImpls.replaceAll(this, motorYearDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared statement is compiled once and reused across calls. It is released only after the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = __deleteAdapter.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAdapter.release(_stmt);
    }
  }
}
