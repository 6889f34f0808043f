/*
 * Implements ThingDao over a Room database for the `ThingDataBean` table. The constructor builds
 * two statement adapters, one for inserts and one for deletes keyed on `index`. insert and delete
 * each run their adapter inside one transaction. queryByPhone selects rows by `mobile` and
 * rebuilds RoomDataBean objects by reversing the insert's column mapping.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import com.smarthome.com.db.entity.RoomDataBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ThingDaoImpl implements ThingDao {
    /**
     * Database used for the transactions and the select; both adapters are bound to it as well.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfThing;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfThing;

    public ThingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfThing = new EntityInsertionAdapter<RoomDataBean>(__db) {
            @Override
            public String createQuery() {
                // Seven columns take seven placeholders. nullif(?, 0) stores NULL instead of 0 in
                // `index`, and OR ABORT makes a constraint conflict fail with an exception.
                return "INSERT OR ABORT INTO `ThingDataBean`(`index`,`mobile`,`user_id`,`goods`,`where`,`create_time`,`id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomDataBean value) {
                // Positions follow the column list: getId() goes to `index`, getName() to
                // `mobile`, getSta() to `user_id`, getSceneId() to `goods`, getNickName() to
                // `where`, getSceneName() to `create_time`, and getMobile() to `id`.
                stmt.bindLong(1, value.getId());
                // Null strings get bindNull because bindString does not accept null.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getSta() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSta());
                }
                if (value.getSceneId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSceneId());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNickName());
                }
                if (value.getSceneName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSceneName());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMobile());
                }
            }
        };
        this.__deletionAdapterOfThing = new EntityDeletionOrUpdateAdapter<RoomDataBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ThingDataBean` WHERE `index` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RoomDataBean value) {
                // Only getId() is bound, so which row is removed depends solely on the bean's
                // `index` value.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(List<RoomDataBean> users) {
        // One transaction covers the whole list. An exception from any row leaves the transaction
        // unmarked, and endTransaction then rolls back the batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfThing.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(RoomDataBean... users) {
        __db.beginTransaction();
        try {
            // Runs the delete once per element; an empty array commits without changes.
            __deletionAdapterOfThing.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RoomDataBean> queryByPhone(String mobile) {
        final String _sql = "select * from ThingDataBean where mobile= ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null mobile is bound as NULL, and `mobile = NULL` matches no row, so the result is
        // empty.
        if (mobile == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mobile);
        }
        final android.database.Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow fails fast on a missing column, before any bean is built.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("index");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("mobile");
            final int _cursorIndexOfSta = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("goods");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("where");
            final int _cursorIndexOfSceneName = _cursor.getColumnIndexOrThrow("create_time");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("id");

            final List<RoomDataBean> _result = new ArrayList<RoomDataBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RoomDataBean _item;
                _item = new RoomDataBean();
                final int _tmpId;
                // `index` is read as an int into setId; the other six columns are read as strings,
                // `create_time` included.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpSta;
                _tmpSta = _cursor.getString(_cursorIndexOfSta);
                _item.setSta(_tmpSta);
                final String _tmpSceneId;
                _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
                _item.setSceneId(_tmpSceneId);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _item.setNickName(_tmpNickName);
                final String _tmpSceneName;
                _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                _item.setSceneName(_tmpSceneName);
                final String _tmpMobile;
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                _item.setMobile(_tmpMobile);
                _result.add(_item);
            }
            return _result;
        } finally {
            // On every exit, the cursor is closed and the pooled statement returned.
            _cursor.close();
            _statement.release();
        }
    }
}
