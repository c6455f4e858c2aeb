/*
 * Writes a single user login record into the user_login_data table through Room. The constructor
 * builds an insert-or-replace adapter whose bind method maps each of the fourteen UserLoginData
 * fields onto its placeholder. insert runs that adapter in a transaction off the main thread.
 * Storing another login that conflicts with an existing row on a unique key replaces that row
 * rather than failing.
 */
package co.id.dravador.indonesia.data.local.login;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.UserLoginData;

public final class UserLoginDao implements UserLoginDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserLoginData> __insertionAdapterOfUserLoginData;

  public UserLoginDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLoginData = new EntityInsertionAdapter<UserLoginData>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder indices used in bind: id is 1 and uid is 14.
        // Adding or reordering a column means renumbering every bind call below to match.
        return "INSERT OR REPLACE INTO `user_login_data` (`id`,`country_id`,`email`,`firebase_id`,`fname`,`gender`,`img_url`,`lang`,`lname`,`phone`,`phone_country`,`status`,`token`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserLoginData value) {
        // Unlike the other fields, the id is numeric and may be null. A null id is stored as NULL
        // rather than 0.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getCountryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCountryId());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        if (value.getFirebaseId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirebaseId());
        }
        if (value.getFname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFname());
        }
        if (value.getGender() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getGender());
        }
        if (value.getImgUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImgUrl());
        }
        if (value.getLang() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLang());
        }
        if (value.getLname() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLname());
        }
        if (value.getPhone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPhone());
        }
        if (value.getPhoneCountry() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPhoneCountry());
        }
        if (value.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getStatus());
        }
        if (value.getToken() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getToken());
        }
        if (value.getUid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getUid());
        }
      }
    };
  }

  @Override
  public void insert(final UserLoginData userLoginData) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction is never marked successful and endTransaction rolls
      // it back, leaving the table unchanged.
      __insertionAdapterOfUserLoginData.insert(userLoginData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
