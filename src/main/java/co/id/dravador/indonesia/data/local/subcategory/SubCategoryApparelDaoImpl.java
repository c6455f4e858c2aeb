/*
 * Stores and reads `ProductSubCategoryData` rows in the `sub_category_apparel_data` table through
 * Room, using blocking calls. `insertAll` writes the whole list in one transaction through an
 * insertion adapter that replaces rows on key conflict. `loadAll` reads every row back in cursor
 * order and builds one object per row from the four columns.
 */
package co.id.dravador.indonesia.data.local.subcategory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.ProductSubCategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `SubCategoryDataDao`. The database and the insertion adapter are fixed at
 * construction and shared by every call.
 */
@SuppressWarnings("unchecked")
public final class SubCategoryApparelDaoImpl implements SubCategoryDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductSubCategoryData> __insertionAdapterOfProductSubCategoryData;

  /**
   * Creates the insertion adapter that `insertAll` depends on, so it must run before any insert.
   */
  public SubCategoryApparelDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductSubCategoryData = new EntityInsertionAdapter<ProductSubCategoryData>(__db) {
      @Override
      public String createQuery() {
        // `OR REPLACE` lets a later load overwrite rows with the same key instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `sub_category_apparel_data` (`sub_category_id`,`category_id`,`category_name`,`sub_category_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProductSubCategoryData value) {
        // Positions 1–4 follow the column list in `createQuery`. Null getters store SQL NULL.
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubCategoryId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        if (value.getSubCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubCategoryName());
        }
      }
    };
    // The delete-all statement is created but not kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sub_category_apparel_data";
        return _query;
      }
    };
  }

  /**
   * All-or-nothing insert: a failure on any element rolls back the rows already written in this
   * call.
   */
  @Override
  public void insertAll(final List<ProductSubCategoryData> product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the cached statement once for each element of the list.
      __insertionAdapterOfProductSubCategoryData.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every stored subcategory into a new list, presized to the row count. It returns an empty
   * list when the table is empty.
   */
  @Override
  public List<ProductSubCategoryData> loadAll() {
    final String _sql = "SELECT * FROM sub_category_apparel_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each name lookup throws if that column is absent from `SELECT *`, so the schema and these
      // names must agree.
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfSubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_name");
      final List<ProductSubCategoryData> _result = new ArrayList<ProductSubCategoryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductSubCategoryData _item;
        final String _tmpSubCategoryId;
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpSubCategoryName;
        _tmpSubCategoryName = _cursor.getString(_cursorIndexOfSubCategoryName);
        // Argument order must match the `ProductSubCategoryData` constructor. A NULL column
        // arrives as a null field.
        _item = new ProductSubCategoryData(_tmpSubCategoryId,_tmpCategoryId,_tmpCategoryName,_tmpSubCategoryName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always closes the cursor and releases the pooled statement, even if building an item
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
