/*
 * Caches motor records in the motor_data table through Room and reads them back either whole or
 * filtered by name. insertAll writes a list through one insert-or-replace adapter inside a
 * transaction. loadAll and searchMotors each acquire a pooled query, walk the cursor and rebuild
 * MotorBasicData objects from ten text columns. The two read methods repeat the same
 * column-to-constructor mapping, so a new column must be read in both and bound in the adapter at
 * the matching index. Each method asserts it is not on the main thread before touching the
 * database.
 */
package co.id.dravador.indonesia.data.local.motor;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.MotorBasicData;

import java.util.ArrayList;
import java.util.List;

public final class MotorDao implements MotorDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MotorBasicData> __insertionAdapterOfMotorBasicData;

  public MotorDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMotorBasicData = new EntityInsertionAdapter<MotorBasicData>(__db) {
      @Override
      public String createQuery() {
        // Every column, including price and motor_year, is bound as text. The order here sets bind
        // indices 1 to 10, starting with motor_id.
        return "INSERT OR REPLACE INTO `motor_data` (`motor_id`,`info`,`logo_img`,`motor_model_id`,`motor_name`,`motor_photo_id`,`path`,`price`,`status`,`motor_year`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MotorBasicData value) {
        // Each null field is stored as NULL and comes back from loadAll as null, not as an empty
        // string.
        if (value.getMotorId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMotorId());
        }
        if (value.getInfo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getInfo());
        }
        if (value.getLogoImg() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLogoImg());
        }
        if (value.getMotorModelId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMotorModelId());
        }
        if (value.getMotorName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMotorName());
        }
        if (value.getMotorPhotoId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMotorPhotoId());
        }
        if (value.getPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPath());
        }
        if (value.getPrice() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPrice());
        }
        if (value.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getStatus());
        }
        if (value.getMotorYear() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getMotorYear());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<MotorBasicData> motorBasicData) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The list is inserted row by row on one statement. A row that conflicts with a stored one
      // on a unique key replaces it, and a failure part way rolls back the whole list.
      __insertionAdapterOfMotorBasicData.insert(motorBasicData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MotorBasicData> loadAll() {
    final String _sql = "SELECT * FROM motor_data";
    // The query takes no arguments, so the pooled statement is acquired with zero bind slots. It
    // is released only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name, before the loop, and the lookup throws if a
      // column is absent. This keeps the row mapping independent of the column order that SELECT *
      // returns.
      final int _cursorIndexOfMotorId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfLogoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_img");
      final int _cursorIndexOfMotorModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_model_id");
      final int _cursorIndexOfMotorName = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_name");
      final int _cursorIndexOfMotorPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_photo_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMotorYear = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_year");
      // getCount presizes the list, and an empty table yields an empty list, never null.
      final List<MotorBasicData> _result = new ArrayList<MotorBasicData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MotorBasicData _item;
        final String _tmpMotorId;
        _tmpMotorId = _cursor.getString(_cursorIndexOfMotorId);
        final String _tmpInfo;
        _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        final String _tmpLogoImg;
        _tmpLogoImg = _cursor.getString(_cursorIndexOfLogoImg);
        final String _tmpMotorModelId;
        _tmpMotorModelId = _cursor.getString(_cursorIndexOfMotorModelId);
        final String _tmpMotorName;
        _tmpMotorName = _cursor.getString(_cursorIndexOfMotorName);
        final String _tmpMotorPhotoId;
        _tmpMotorPhotoId = _cursor.getString(_cursorIndexOfMotorPhotoId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpMotorYear;
        _tmpMotorYear = _cursor.getString(_cursorIndexOfMotorYear);
        // Arguments follow the constructor's parameter order. Swapping two of these same-typed
        // strings would still compile but silently mix up fields.
        _item = new MotorBasicData(_tmpMotorId,_tmpInfo,_tmpLogoImg,_tmpMotorModelId,_tmpMotorName,_tmpMotorPhotoId,_tmpPath,_tmpPrice,_tmpStatus,_tmpMotorYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MotorBasicData> searchMotors(final String query) {
    // The argument is compared with LIKE exactly as given, with no added wildcards, so a caller
    // wanting a partial match must supply them. For a stored name of Honda Beat, the query honda
    // beat matches (SQLite's LIKE ignores ASCII case), Honda alone does not, and %Beat% does.
    final String _sql = "SELECT * FROM motor_data WHERE motor_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL, and since LIKE NULL is never true, the result is an empty list
    // rather than an error.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMotorId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_id");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfLogoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_img");
      final int _cursorIndexOfMotorModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_model_id");
      final int _cursorIndexOfMotorName = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_name");
      final int _cursorIndexOfMotorPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_photo_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMotorYear = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_year");
      // From here the cursor is mapped exactly as in loadAll, so any change to one mapping needs
      // the same change in the other.
      final List<MotorBasicData> _result = new ArrayList<MotorBasicData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MotorBasicData _item;
        final String _tmpMotorId;
        _tmpMotorId = _cursor.getString(_cursorIndexOfMotorId);
        final String _tmpInfo;
        _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        final String _tmpLogoImg;
        _tmpLogoImg = _cursor.getString(_cursorIndexOfLogoImg);
        final String _tmpMotorModelId;
        _tmpMotorModelId = _cursor.getString(_cursorIndexOfMotorModelId);
        final String _tmpMotorName;
        _tmpMotorName = _cursor.getString(_cursorIndexOfMotorName);
        final String _tmpMotorPhotoId;
        _tmpMotorPhotoId = _cursor.getString(_cursorIndexOfMotorPhotoId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpMotorYear;
        _tmpMotorYear = _cursor.getString(_cursorIndexOfMotorYear);
        _item = new MotorBasicData(_tmpMotorId,_tmpInfo,_tmpLogoImg,_tmpMotorModelId,_tmpMotorName,_tmpMotorPhotoId,_tmpPath,_tmpPrice,_tmpStatus,_tmpMotorYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
