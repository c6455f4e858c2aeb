/*
 * Keeps one user profile in the SQLite table profile_user_data through Room, by writing a
 * ProfileData as a row, reading the first row back into a ProfileData and changing the point
 * column of the row whose id is 1. Writes go through an insert-or-replace adapter that binds 31
 * columns by position, and reads resolve the same 31 columns by name. fetchProfile and
 * updateProfileName hand their work to CoroutinesRoom.execute and finish through the supplied
 * Continuation, while insertProfile and loadProfile block the calling thread. All four methods
 * work through the one RoomDatabase given to the constructor and the two statement holders built
 * there.
 */
package co.id.dravador.indonesia.data.local.dao.profile;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.apparel.model.ProfileData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

/**
 * Implements ProfileDataDao. The three fields are final and set once in the constructor, so every
 * call on one instance shares the same database and the same two reusable statements.
 */
public final class ProfileDaoImpl implements ProfileDataDao {
    /**
     * The database that runs every query, transaction and statement in this class. The constructor
     * stores it and no method replaces it.
     */
    private final RoomDatabase database;
    /**
     * Built once and reused by every insertProfile call. Its createQuery fixes the column order,
     * and its bind fills the placeholders in that same order.
     */
    private final EntityInsertionAdapter<ProfileData> insertionAdapter;
    /**
     * Reused by updateProfileName. Every acquire on it is paired with a release in a finally
     * block, so the compiled statement can be handed out again on the next call.
     */
    private final SharedSQLiteStatement updatePointStatement;

    /**
     * Only builds the two statement holders. Their SQL strings are compiled later, when a
     * statement is first acquired, so constructing the DAO runs no query.
     */
    public ProfileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProfileData>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE turns a conflict on a unique key into delete-then-insert.
                // Calling insertProfile again with an existing id therefore overwrites that row
                // instead of failing. The 31 question marks take bind indexes 1 to 31 in the order
                // the columns are listed, so adding or moving a column means changing both this
                // list and bind.
                return "INSERT OR REPLACE INTO `profile_user_data` (`id`,`birthdate`,`cdate`,`deleted_at`,`device_id`,`email`,`expired_date`,`fname`,`gender`,`income`,`lang`,`ldate`,`lname`,`news_notification`,`occupation`,`pdate`,`phone`,`phone_country`,`point`,`accum_point`,`referral`,`register_type`,`social_media_id`,`status`,`udate`,`uid`,`utid`,`version`,`membership_status`,`province_id`,`photo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProfileData value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // id is an Integer, and bindLong takes a long, so intValue is widened. For
                    // example, id 1 is bound as the long value 1.
                    statement.bindLong(1, value.getId().intValue());
                }
                if (value.getBirthdate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getBirthdate());
                }
                if (value.getCdate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCdate());
                }
                if (value.getDeletedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDeletedAt());
                }
                if (value.getDeviceId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDeviceId());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getEmail());
                }
                if (value.getExpiredDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getExpiredDate());
                }
                if (value.getFname() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFname());
                }
                if (value.getGender() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getGender());
                }
                if (value.getIncome() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getIncome());
                }
                if (value.getLang() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getLang());
                }
                if (value.getLdate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getLdate());
                }
                if (value.getLname() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getLname());
                }
                if (value.getNewsNotification() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getNewsNotification());
                }
                if (value.getOccupation() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getOccupation());
                }
                if (value.getPdate() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getPdate());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getPhone());
                }
                if (value.getPhoneCountry() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getPhoneCountry());
                }
                if (value.getPoint() == null) {
                    statement.bindNull(19);
                } else {
                    // point is bound as text, the same way updateProfileName writes it, so a value
                    // such as "150" is stored and read back as the string "150", not as a number.
                    statement.bindString(19, value.getPoint());
                }
                if (value.getAccumPoint() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getAccumPoint());
                }
                if (value.getReferral() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getReferral());
                }
                if (value.getRegisterType() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getRegisterType());
                }
                if (value.getSocialMediaId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getSocialMediaId());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getStatus());
                }
                if (value.getUdate() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getUdate());
                }
                if (value.getUid() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getUid());
                }
                if (value.getUtid() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getUtid());
                }
                if (value.getVersion() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getVersion());
                }
                if (value.getMembershipStatus() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getMembershipStatus());
                }
                if (value.getProvinceId() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getProvinceId());
                }
                if (value.getPhoto() == null) {
                    statement.bindNull(31);
                } else {
                    // photo fills the last placeholder, index 31, which matches the last column
                    // named in createQuery.
                    statement.bindString(31, value.getPhoto());
                }
            }
        };
        this.updatePointStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The WHERE clause names id 1 directly and takes no id parameter. A profile stored
                // under any other id, or an empty table, leaves this statement matching zero rows.
                return "UPDATE profile_user_data SET point = ? WHERE id = 1";
            }
        };
    }

    @Override
    public void insertProfile(final ProfileData data) {
        // Rejects a blocking call made while a coroutine-based Room transaction is active, where
        // waiting here could stall that transaction.
        this.database.assertNotSuspendingTransaction();
        // The transaction makes the replace-insert atomic. setTransactionSuccessful is reached
        // only if insert returns normally, so endTransaction in the finally block commits on
        // success and rolls back when insert throws.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object fetchProfile(Continuation<? super ProfileData> continuation) {
        // Zero arguments, because the SELECT has no placeholders. The pooled query object is
        // released in the callable's finally block once the cursor has been read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM profile_user_data", 0);
        // Passing false runs the read without opening a transaction. The Callable runs inside
        // CoroutinesRoom.execute, and this method returns that call's result for the coroutine
        // machinery to resume on.
        return CoroutinesRoom.execute(this.database, false, new Callable<ProfileData>() {
            @Override
            public ProfileData call() {
                ProfileData profileData;
                // Passing false asks for no copy of the cursor, and the null means no cancellation
                // signal, so the read cannot be cancelled partway.
                Cursor cursor = DBUtil.query(database, acquire, false, null);
                try {
                    // Column indexes are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws IllegalArgumentException before any row
                    // is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int birthdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthdate");
                    int cdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdate");
                    int deletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int expiredDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expired_date");
                    int fnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fname");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int incomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "income");
                    int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    int ldateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ldate");
                    int lnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lname");
                    int newsNotificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_notification");
                    int occupationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "occupation");
                    int pdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pdate");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int phoneCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_country");
                    int pointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "point");
                    int accumPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accum_point");
                    int referralIndex = CursorUtil.getColumnIndexOrThrow(cursor, "referral");
                    int registerTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "register_type");
                    int socialMediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "social_media_id");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int udateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "udate");
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int utidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "utid");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int membershipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "membership_status");
                    int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province_id");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    // Only the first row is mapped. An empty table yields null, and rows after the
                    // first are ignored. For example, with rows whose ids are 1 and 2, only the
                    // row the cursor reaches first is returned.
                    if (cursor.moveToFirst()) {
                        // isNull is checked because reading a NULL column with getInt would give
                        // 0. Without the check, a missing id would come back as 0 instead of null.
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        // getString returns null for a NULL column, so the remaining text fields
                        // need no isNull check.
                        String birthdate = cursor.getString(birthdateIndex);
                        String cdate = cursor.getString(cdateIndex);
                        String deletedAt = cursor.getString(deletedAtIndex);
                        String deviceId = cursor.getString(deviceIdIndex);
                        String email = cursor.getString(emailIndex);
                        String expiredDate = cursor.getString(expiredDateIndex);
                        String fname = cursor.getString(fnameIndex);
                        String gender = cursor.getString(genderIndex);
                        String income = cursor.getString(incomeIndex);
                        String lang = cursor.getString(langIndex);
                        String ldate = cursor.getString(ldateIndex);
                        String lname = cursor.getString(lnameIndex);
                        String newsNotification = cursor.getString(newsNotificationIndex);
                        String occupation = cursor.getString(occupationIndex);
                        String pdate = cursor.getString(pdateIndex);
                        String phone = cursor.getString(phoneIndex);
                        String phoneCountry = cursor.getString(phoneCountryIndex);
                        String point = cursor.getString(pointIndex);
                        String accumPoint = cursor.getString(accumPointIndex);
                        String referral = cursor.getString(referralIndex);
                        String registerType = cursor.getString(registerTypeIndex);
                        String socialMediaId = cursor.getString(socialMediaIdIndex);
                        String status = cursor.getString(statusIndex);
                        String udate = cursor.getString(udateIndex);
                        String uid = cursor.getString(uidIndex);
                        String utid = cursor.getString(utidIndex);
                        String version = cursor.getString(versionIndex);
                        String membershipStatus = cursor.getString(membershipStatusIndex);
                        String provinceId = cursor.getString(provinceIdIndex);
                        String photo = cursor.getString(photoIndex);
                        // All 31 arguments are positional and all but id are Strings. Swapping two
                        // of them would still compile and would silently put a value in the wrong
                        // field.
                        profileData = new ProfileData(id, birthdate, cdate, deletedAt, deviceId, email, expiredDate, fname, gender, income, lang, ldate, lname, newsNotification, occupation, pdate, phone, phoneCountry, point, accumPoint, referral, registerType, socialMediaId, status, udate, uid, utid, version, membershipStatus, provinceId, photo);
                    } else {
                        profileData = null;
                    }
                    return profileData;
                } finally {
                    cursor.close();
                    // Returns the query object to Room's pool after the cursor is closed. The
                    // query must not be used after this point.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Does the same read and mapping as fetchProfile, but on the caller's thread, and returns the
     * profile directly instead of through a Continuation. It returns null when the table is empty.
     */
    @Override
    public ProfileData loadProfile() {
        ProfileData profileData;
        // The query is acquired before the assertion and is released only in the finally block
        // below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM profile_user_data", 0);
        // Like insertProfile, refuses to block while a coroutine-based Room transaction is active.
        this.database.assertNotSuspendingTransaction();
        // The arguments mean no cursor copy and no cancellation signal. The cursor is read
        // immediately on this thread.
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            // Uses the same name lookup as in fetchProfile, so a schema without any of these
            // columns throws here.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int birthdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthdate");
            int cdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cdate");
            int deletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int expiredDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expired_date");
            int fnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fname");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int incomeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "income");
            int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
            int ldateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ldate");
            int lnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lname");
            int newsNotificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_notification");
            int occupationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "occupation");
            int pdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pdate");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int phoneCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_country");
            int pointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "point");
            int accumPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accum_point");
            int referralIndex = CursorUtil.getColumnIndexOrThrow(cursor, "referral");
            int registerTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "register_type");
            int socialMediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "social_media_id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int udateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "udate");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int utidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "utid");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int membershipStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "membership_status");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "province_id");
            int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
            // As in fetchProfile, only the first row is read, and an empty result gives null.
            if (cursor.moveToFirst()) {
                // Keeps a NULL id as null instead of the 0 that getInt would give.
                Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String birthdate = cursor.getString(birthdateIndex);
                String cdate = cursor.getString(cdateIndex);
                String deletedAt = cursor.getString(deletedAtIndex);
                String deviceId = cursor.getString(deviceIdIndex);
                String email = cursor.getString(emailIndex);
                String expiredDate = cursor.getString(expiredDateIndex);
                String fname = cursor.getString(fnameIndex);
                String gender = cursor.getString(genderIndex);
                String income = cursor.getString(incomeIndex);
                String lang = cursor.getString(langIndex);
                String ldate = cursor.getString(ldateIndex);
                String lname = cursor.getString(lnameIndex);
                String newsNotification = cursor.getString(newsNotificationIndex);
                String occupation = cursor.getString(occupationIndex);
                String pdate = cursor.getString(pdateIndex);
                String phone = cursor.getString(phoneIndex);
                String phoneCountry = cursor.getString(phoneCountryIndex);
                String point = cursor.getString(pointIndex);
                String accumPoint = cursor.getString(accumPointIndex);
                String referral = cursor.getString(referralIndex);
                String registerType = cursor.getString(registerTypeIndex);
                String socialMediaId = cursor.getString(socialMediaIdIndex);
                String status = cursor.getString(statusIndex);
                String udate = cursor.getString(udateIndex);
                String uid = cursor.getString(uidIndex);
                String utid = cursor.getString(utidIndex);
                String version = cursor.getString(versionIndex);
                String membershipStatus = cursor.getString(membershipStatusIndex);
                String provinceId = cursor.getString(provinceIdIndex);
                String photo = cursor.getString(photoIndex);
                // Uses the same positional argument order as in fetchProfile. Both mappings must
                // change together if ProfileData's constructor changes.
                profileData = new ProfileData(id, birthdate, cdate, deletedAt, deviceId, email, expiredDate, fname, gender, income, lang, ldate, lname, newsNotification, occupation, pdate, phone, phoneCountry, point, accumPoint, referral, registerType, socialMediaId, status, udate, uid, utid, version, membershipStatus, provinceId, photo);
            } else {
                profileData = null;
            }
            return profileData;
        } finally {
            // The cursor is closed before the query is released, even when mapping throws.
            cursor.close();
            acquire.release();
        }
    }

    /**
     * Writes the given string into the point column of the row with id 1 and does nothing else to
     * the profile. It finishes through the Continuation with Unit.
     */
    @Override
    public Object updateProfileName(final String point, Continuation<? super Unit> continuation) {
        // Passing true has CoroutinesRoom.execute treat this work as a write inside a transaction.
        // The Callable also opens its own transaction around the update.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Hands back the shared compiled statement when it is free, or a fresh one when
                // another call is using it. Either way, release below must receive this same
                // object.
                SupportSQLiteStatement acquire = updatePointStatement.acquire();
                // A null point is bound as SQL NULL instead of throwing.
                if (point == null) {
                    acquire.bindNull(1);
                } else {
                    // Index 1 is the only placeholder, the SET point value. The id in the WHERE
                    // clause is fixed in the SQL.
                    acquire.bindString(1, point);
                }
                // The parameter is bound before the transaction begins, so a bind failure never
                // leaves a transaction open.
                database.beginTransaction();
                try {
                    // The count of changed rows is ignored. When no row has id 1, the update
                    // changes nothing and raises no error.
                    acquire.executeUpdateDelete();
                    // Reached only if the update did not throw, so a failed update is rolled back
                    // by endTransaction.
                    database.setTransactionSuccessful();
                    // Returns Unit.INSTANCE because the Kotlin-side caller expects Unit as the
                    // value of this call.
                    return Unit.INSTANCE;
                } finally {
                    // Commits or rolls back the transaction, and the statement is released
                    // afterwards. A skipped release would keep the shared statement marked as in
                    // use, and later calls would each compile a new one.
                    database.endTransaction();
                    updatePointStatement.release(acquire);
                }
            }
        }, continuation);
    }
}
