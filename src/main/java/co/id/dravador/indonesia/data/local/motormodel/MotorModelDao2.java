/*
 * Stores and lists motor models in the motor_model table through Room, as id and name pairs. The
 * constructor prepares an insert-or-replace adapter that insertAll runs inside a transaction.
 * loadAll reads every row back into MotorModelData objects through a pooled query, and its cursor
 * and statement are released in a finally block.
 */
package co.id.dravador.indonesia.data.local.motormodel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.MotorModelData;

import java.util.ArrayList;
import java.util.List;

public final class MotorModelDao2 implements MotorModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MotorModelData> __insertionAdapterOfMotorModelData;

  public MotorModelDao2(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMotorModelData = new EntityInsertionAdapter<MotorModelData>(__db) {
      @Override
      public String createQuery() {
        // Both columns are text and bound by position, id at 1 and name at 2. A null value on
        // either side is bound as NULL.
        return "INSERT OR REPLACE INTO `motor_model` (`motor_model_id`,`motor_model_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MotorModelData value) {
        if (value.getMotorModelId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMotorModelId());
        }
        if (value.getMotorModelName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMotorModelName());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<MotorModelData> motorModelData) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The transaction makes the list all-or-nothing. An exception skips
      // setTransactionSuccessful, so endTransaction rolls back every row inserted so far.
      __insertionAdapterOfMotorModelData.insert(motorModelData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MotorModelData> loadAll() {
    final String _sql = "SELECT * FROM motor_model";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMotorModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_model_id");
      final int _cursorIndexOfMotorModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_model_name");
      final List<MotorModelData> _result = new ArrayList<MotorModelData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MotorModelData _item;
        final String _tmpMotorModelId;
        _tmpMotorModelId = _cursor.getString(_cursorIndexOfMotorModelId);
        final String _tmpMotorModelName;
        _tmpMotorModelName = _cursor.getString(_cursorIndexOfMotorModelName);
        // Each row becomes one object in cursor order. No ORDER BY is given, so callers should not
        // rely on any particular order.
        _item = new MotorModelData(_tmpMotorModelId,_tmpMotorModelName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
