/*
 * Persists GroupDataBean objects in the `UseModeDataBean` table through Room. The constructor
 * prepares an insert adapter covering sixteen columns and a delete adapter keyed on `index`.
 * insert and delete each wrap their adapter in one transaction, so a failed batch leaves the table
 * unchanged. queryByPhone selects by `mobile` and fills new beans, reading each column into the
 * setter that matches the getter used for it on insert.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import com.smarthome.com.db.entity.GroupDataBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class UseModeDaoImpl implements UseModeDao {
    private final RoomDatabase __db;

    /**
     * Insert adapter reused for every bean in a batch; its bind() fills 16 placeholders.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUs;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUs;

    public UseModeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUs = new EntityInsertionAdapter<GroupDataBean>(__db) {
            @Override
            public String createQuery() {
                // `index` is the fifteenth column here, so nullif(?, 0) sits at position 15 and
                // bind() must put getId() there; an id of 0 is stored as NULL. OR ABORT turns a
                // constraint conflict into an exception.
                return "INSERT OR ABORT INTO `UseModeDataBean`(`name`,`user_id`,`trigger`,`is_activate`,`start_time`,`end_time`,`is_push`,`wkocc`,`is_share`,`is_original`,`create_time`,`sort`,`market_id`,`id`,`index`,`mobile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupDataBean value) {
                // Nullable strings use bindNull because bindString rejects null; the int getters
                // are bound directly with bindLong.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getSta() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSta());
                }
                // getPriority() and getCount() fill `trigger` and `is_activate`. Positions 5 to 8
                // then take getSceneId(), getNickName(), getSceneName() and getPassword() for
                // `start_time`, `end_time`, `is_push` and `wkocc`.
                stmt.bindLong(3, value.getPriority());
                stmt.bindLong(4, value.getCount());
                if (value.getSceneId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSceneId());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNickName());
                }
                if (value.getSceneName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSceneName());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPassword());
                }
                // Positions 9 to 13 are ints: getLevel() goes to `is_share`, getStatus() to
                // `is_original`, getCode() to `create_time`, getType() to `sort`, and getFlag() to
                // `market_id`.
                stmt.bindLong(9, value.getLevel());
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getCode());
                stmt.bindLong(12, value.getType());
                stmt.bindLong(13, value.getFlag());
                // getDesc() goes to the `id` column, while the `index` key comes from getId() at
                // position 15.
                if (value.getDesc() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDesc());
                }
                stmt.bindLong(15, value.getId());
                // getExtra() is stored in `mobile`, the column queryByPhone filters on, so a bean
                // is found by phone only through its extra value.
                if (value.getExtra() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getExtra());
                }
            }
        };
        this.__deletionAdapterOfUs = new EntityDeletionOrUpdateAdapter<GroupDataBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `UseModeDataBean` WHERE `index` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GroupDataBean value) {
                // Deletion compares `index` with getId() alone; all other fields are ignored.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(List<GroupDataBean> users) {
        // Any exception during the batch skips setTransactionSuccessful, so endTransaction rolls
        // back every row already inserted from this list.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUs.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(GroupDataBean... users) {
        __db.beginTransaction();
        try {
            // The delete runs once per bean. A bean matching no row changes nothing, and an empty
            // array commits an empty transaction.
            __deletionAdapterOfUs.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<GroupDataBean> queryByPhone(String mobile) {
        final String _sql = "select * from UseModeDataBean where mobile= ? ";
        // Borrows a pooled query with one argument slot; release() in finally returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL makes `mobile = ?` unknown for every row, so a null argument yields an
        // empty list.
        if (mobile == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mobile);
        }
        final android.database.Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are resolved by name before the loop, so the table's column order does not
            // matter here; a missing name throws.
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfSta = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("trigger");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("is_activate");
            final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("start_time");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("end_time");
            final int _cursorIndexOfSceneName = _cursor.getColumnIndexOrThrow("is_push");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("wkocc");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("is_share");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("is_original");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("create_time");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("sort");
            final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("market_id");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("index");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");

            final List<GroupDataBean> _result = new ArrayList<GroupDataBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GroupDataBean _item;
                _item = new GroupDataBean();
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpSta;
                _tmpSta = _cursor.getString(_cursorIndexOfSta);
                _item.setSta(_tmpSta);
                final int _tmpPriority;
                // `trigger` and `is_activate` are read as ints, matching the bindLong calls used
                // on insert.
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(_tmpPriority);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final String _tmpSceneId;
                _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
                _item.setSceneId(_tmpSceneId);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _item.setNickName(_tmpNickName);
                final String _tmpSceneName;
                _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                _item.setSceneName(_tmpSceneName);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _item.setPassword(_tmpPassword);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                _item.setLevel(_tmpLevel);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpCode;
                // `create_time` is read with getInt into setCode, mirroring the int getter bound
                // to it on insert.
                _tmpCode = _cursor.getInt(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                _item.setFlag(_tmpFlag);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _item.setDesc(_tmpDesc);
                final int _tmpId;
                // `index` is read back into setId, giving the bean the key that delete() later
                // matches on.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpMobile;
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                // The `mobile` column is read into setExtra, mirroring the insert that wrote
                // getExtra() there.
                _item.setExtra(_tmpMobile);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every exit, including a throw
            // from getColumnIndexOrThrow.
            _cursor.close();
            _statement.release();
        }
    }
}
