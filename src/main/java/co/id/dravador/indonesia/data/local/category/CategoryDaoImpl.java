/*
 * Saves and lists product categories in the table category_apparel_data through Room. The
 * insertion adapter binds each ProductCategoryData's id and name to an INSERT OR REPLACE, so a
 * category with an existing key overwrites the stored one. insert writes a whole list in one
 * transaction, and loadAll maps every row back into a ProductCategoryData by column name.
 */
package co.id.dravador.indonesia.data.local.category;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.ProductCategoryData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductCategoryData> __insertionAdapterOfProductCategoryData;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductCategoryData = new EntityInsertionAdapter<ProductCategoryData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is category_id and placeholder 2 is category_name, and bind below uses the
        // same order.
        return "INSERT OR REPLACE INTO `category_apparel_data` (`category_id`,`category_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductCategoryData value) {
        // A null getter value becomes SQL NULL through bindNull, and a non-null one is bound as
        // text.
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
      }
    };
    // Delete-all statement; built but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category_apparel_data";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction
  @Override
  public void insert(List<ProductCategoryData> categoryList) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only if insert returns normally. endTransaction in finally runs either way.
    __db.beginTransaction();
    try {
      // The adapter executes its statement once per element; an empty list commits with no change.
      __insertionAdapterOfProductCategoryData.insert(categoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductCategoryData> loadAll() {
    final String _sql = "SELECT * FROM category_apparel_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indexes are resolved by name, and a missing column throws before any row is read.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      // The list is presized to the row count; an empty table yields an empty list.
      final List<ProductCategoryData> _result = new ArrayList<ProductCategoryData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductCategoryData _item;
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        // The constructor is positional, id first and then name, so the two arguments must not be
        // swapped.
        _item = new ProductCategoryData(_tmpCategoryId,_tmpCategoryName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
