/*
 * Stores and reads apparel rows in the SQLite table apparel_data through Room. The constructor
 * builds an insertion adapter that maps the fourteen string properties of ApparelData to the
 * fourteen placeholders of an INSERT OR REPLACE, and insert feeds a whole list through it. The
 * three readers, loadAll, search and searchByCategory, share one pattern: acquire a pooled query,
 * bind the arguments, and run it on the shared database. Each then finds the column indexes by
 * name and builds one ApparelData per row, closing the cursor and releasing the query in finally.
 * A row that clashes with an existing key is replaced rather than rejected.
 */
package co.id.dravador.indonesia.data.local.apparel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.ApparelData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ApparelDaoImpl implements ApparelDataDao {
  /**
   * Every method runs its transactions and queries on this database, and the insertion adapter is
   * bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE and its binding logic, so insert only passes the list in.
   */
  private final EntityInsertionAdapter<ApparelData> __insertionAdapterOfApparelData;

  public ApparelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApparelData = new EntityInsertionAdapter<ApparelData>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order that bind follows: product_id is placeholder
        // 1 and product_price is 11. Adding or moving a column means changing both this string and
        // the indexes in bind.
        return "INSERT OR REPLACE INTO `apparel_data` (`product_id`,`category_id`,`created_at`,`deleted_at`,`info`,`path`,`position`,`product_code`,`product_name`,`product_photo_id`,`product_price`,`status`,`sub_category_id`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApparelData value) {
        // Each of the fourteen getters is checked for null, and a null becomes SQL NULL through
        // bindNull instead of being passed to bindString. A non-null value is stored as text, so
        // every column is written as a string, including price and position.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        // Index 4 matches deleted_at, the fourth name in the column list, and every later branch
        // keeps that one-to-one order up to updated_at at 14.
        if (value.getDeletedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeletedAt());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPosition());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductCode());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProductName());
        }
        if (value.getProductPhotoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductPhotoId());
        }
        if (value.getProductPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProductPrice());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatus());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubCategoryId());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(14);
        } else {
          // Index 14 is the last placeholder; a column appended to the SQL without a matching bind
          // here would leave its placeholder unbound.
          stmt.bindString(14, value.getUpdatedAt());
        }
      }
    };
    // Delete-all statement; built but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM apparel_data";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction
  @Override
  public void insert(List<ApparelData> apparelList) {
    // The order matters: the assert, begin, insert, then setTransactionSuccessful. endTransaction
    // sits in finally, so it runs whether insert throws or not.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element, in list order. With an
      // empty list nothing is executed and the transaction still commits with no change. With two
      // elements sharing a key, the later one replaces the earlier inside the same transaction.
      __insertionAdapterOfApparelData.insert(apparelList);
      // This line is reached only when insert returns normally, so a failure part way through the list
      // skips it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ApparelData> loadAll() {
    // There is no WHERE or ORDER BY, so every row is returned, in whatever order SQLite produces.
    final String _sql = "SELECT * FROM apparel_data";
    // The second argument is the number of placeholders, zero here. The pooled query must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied first, and null means no cancellation signal.
    // Rows are read straight from the live cursor, which is why it must be closed afterward.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indexes are looked up by name once, before the loop, so the physical column order
      // behind SELECT * does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_photo_id");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The list is sized to the row count, so an empty table returns an empty list rather than
      // null.
      final List<ApparelData> _result = new ArrayList<ApparelData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApparelData _item;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpDeletedAt;
        _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpInfo;
        _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpProductPhotoId;
        _tmpProductPhotoId = _cursor.getString(_cursorIndexOfProductPhotoId);
        final String _tmpProductPrice;
        _tmpProductPrice = _cursor.getString(_cursorIndexOfProductPrice);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpSubCategoryId;
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        // The constructor takes fourteen strings by position, so the argument order must match
        // ApparelData's parameter order exactly. Swapping two of them would still compile but
        // would put values in the wrong fields.
        _item = new ApparelData(_tmpProductId,_tmpCategoryId,_tmpCreatedAt,_tmpDeletedAt,_tmpInfo,_tmpPath,_tmpPosition,_tmpProductCode,_tmpProductName,_tmpProductPhotoId,_tmpProductPrice,_tmpStatus,_tmpSubCategoryId,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if
      // building a row throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ApparelData> search(String productName, String categoryId, String subCategoryId) {
    // LIKE compares against the caller's strings as given, and no wildcards are added here. A
    // caller wanting partial matches passes patterns such as "%shirt%" and "%". In SQLite, LIKE
    // ignores ASCII case by default. A null argument is bound as NULL, and since x LIKE NULL is
    // never true, the query then returns no rows.
    final String _sql = "SELECT * FROM apparel_data WHERE product_name LIKE ? AND category_id LIKE ? AND sub_category_id LIKE ?";
    // Three placeholders are declared, which matches the three bindings below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Argument indexes follow placeholder order in the SQL: 1 is product_name, 2 is category_id, 3
    // is sub_category_id.
    int _argIndex = 1;
    if (productName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 3;
    if (subCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategoryId);
    }
    __db.assertNotSuspendingTransaction();
    // From here on, reading, mapping and cleanup are the same as in loadAll; only the bound filter
    // differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_photo_id");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // When no row matches all three patterns, the result is an empty list.
      final List<ApparelData> _result = new ArrayList<ApparelData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApparelData _item;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpDeletedAt;
        _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpInfo;
        _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpProductPhotoId;
        _tmpProductPhotoId = _cursor.getString(_cursorIndexOfProductPhotoId);
        final String _tmpProductPrice;
        _tmpProductPrice = _cursor.getString(_cursorIndexOfProductPrice);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpSubCategoryId;
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        // The same positional order as in loadAll applies; the two mappings must stay identical.
        _item = new ApparelData(_tmpProductId,_tmpCategoryId,_tmpCreatedAt,_tmpDeletedAt,_tmpInfo,_tmpPath,_tmpPosition,_tmpProductCode,_tmpProductName,_tmpProductPhotoId,_tmpProductPrice,_tmpStatus,_tmpSubCategoryId,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are freed in finally, so an exception inside the loop still frees
      // both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ApparelData> searchByCategory(String productName, String categoryId) {
    // Only product_name is a pattern here; category_id must equal the argument exactly. For
    // example, categoryId "3" will not match "13". A null categoryId matches nothing, because =
    // NULL is never true.
    final String _sql = "SELECT * FROM apparel_data WHERE product_name LIKE ? AND category_id =?";
    // Two placeholders, matching the two bindings below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productName);
    }
    // Index 2 is the category_id placeholder, the second ? in the SQL.
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_photo_id");
      final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // An empty list comes back when the name pattern or the category finds no row.
      final List<ApparelData> _result = new ArrayList<ApparelData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApparelData _item;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpDeletedAt;
        _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpInfo;
        _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpProductPhotoId;
        _tmpProductPhotoId = _cursor.getString(_cursorIndexOfProductPhotoId);
        final String _tmpProductPrice;
        _tmpProductPrice = _cursor.getString(_cursorIndexOfProductPrice);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpSubCategoryId;
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        // The positional mapping here must stay in step with loadAll and search.
        _item = new ApparelData(_tmpProductId,_tmpCategoryId,_tmpCreatedAt,_tmpDeletedAt,_tmpInfo,_tmpPath,_tmpPosition,_tmpProductCode,_tmpProductName,_tmpProductPhotoId,_tmpProductPrice,_tmpStatus,_tmpSubCategoryId,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on both the normal path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
