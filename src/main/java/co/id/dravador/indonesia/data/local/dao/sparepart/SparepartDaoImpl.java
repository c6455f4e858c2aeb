/*
 * Persists SparePartCategoryData rows, each with eight string columns, in sparepart_data and finds
 * them by motor id and motor year. The constructor prepares an insertion adapter that
 * insertSpareParts uses inside one transaction. searchSpareParts binds both filters and runs a
 * synchronous query. It maps each row back into a SparePartCategoryData, then closes the cursor
 * and releases the query.
 */
package co.id.dravador.indonesia.data.local.dao.sparepart;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.SparePartCategoryData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SparepartDaoImpl implements SparePartDataDao {
  // Database used for the transaction and the query.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insertSpareParts call.
  private final EntityInsertionAdapter<SparePartCategoryData> __insertionAdapterOfSparePartCategoryData;

  public SparepartDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSparePartCategoryData = new EntityInsertionAdapter<SparePartCategoryData>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is replaced instead of failing the insert. The column order fixes
        // parameter indexes 1 to 8 used in bind.
        return "INSERT OR REPLACE INTO `sparepart_data` (`category_id`,`category_name`,`img`,`motor_id`,`motor_name`,`motor_model_id`,`motor_model_name`,`motor_year`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SparePartCategoryData value) {
        // Each null getter binds SQL NULL. The eight indexes must follow the column list in
        // createQuery, or values are stored under the wrong columns.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryName());
        }
        if (value.getImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg());
        }
        if (value.getMotorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMotorId());
        }
        if (value.getMotorName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMotorName());
        }
        if (value.getMotorModelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMotorModelId());
        }
        if (value.getMotorModelName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMotorModelName());
        }
        if (value.getMotorYear() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMotorYear());
        }
      }
    };
    // The clear statement is created but never kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sparepart_data";
        return _query;
      }
    };
  }

  @Override
  public void insertSpareParts(List<SparePartCategoryData> spareList) {
    // Throws on the main thread unless the database allows main-thread queries.
    __db.assertNotMainThread();
    // The whole list is one transaction. A failure on any row skips setTransactionSuccessful, and
    // endTransaction then rolls back everything from this call. An empty list writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSparePartCategoryData.insert(spareList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SparePartCategoryData> searchSpareParts(String motorId, String motorYear) {
    // Both arguments are LIKE patterns used unchanged and joined with AND, so a row must match
    // both. For example, ("12", "%") returns every year for motor_id 12, while ("12", "2020")
    // needs an exact year. A null in either argument matches no row.
    final String _sql = "SELECT * FROM sparepart_data WHERE motor_id LIKE ? AND motor_year LIKE ? ";
    // Two bind arguments, in the order of the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (motorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, motorId);
    }
    // The second placeholder takes motorYear.
    _argIndex = 2;
    if (motorYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, motorYear);
    }
    __db.assertNotMainThread();
    // Synchronous query with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved once by name. A missing column throws before any row is read.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfMotorId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_id");
      final int _cursorIndexOfMotorName = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_name");
      final int _cursorIndexOfMotorModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_model_id");
      final int _cursorIndexOfMotorModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_model_name");
      final int _cursorIndexOfMotorYear = CursorUtil.getColumnIndexOrThrow(_cursor, "motor_year");
      // Presized to the row count. No matches give an empty list.
      final List<SparePartCategoryData> _result = new ArrayList<SparePartCategoryData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SparePartCategoryData _item;
        final String _tmpCategoryId;
        // getString returns null for NULL columns, so any field may be null.
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpImg;
        _tmpImg = _cursor.getString(_cursorIndexOfImg);
        final String _tmpMotorId;
        _tmpMotorId = _cursor.getString(_cursorIndexOfMotorId);
        final String _tmpMotorName;
        _tmpMotorName = _cursor.getString(_cursorIndexOfMotorName);
        final String _tmpMotorModelId;
        _tmpMotorModelId = _cursor.getString(_cursorIndexOfMotorModelId);
        final String _tmpMotorModelName;
        _tmpMotorModelName = _cursor.getString(_cursorIndexOfMotorModelName);
        final String _tmpMotorYear;
        _tmpMotorYear = _cursor.getString(_cursorIndexOfMotorYear);
        // Constructor arguments follow the same order as the table's columns.
        _item = new SparePartCategoryData(_tmpCategoryId,_tmpCategoryName,_tmpImg,_tmpMotorId,_tmpMotorName,_tmpMotorModelId,_tmpMotorModelName,_tmpMotorYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always runs, so the cursor closes and the pooled query is returned even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
