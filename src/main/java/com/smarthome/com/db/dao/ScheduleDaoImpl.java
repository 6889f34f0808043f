/*
 * Stores, removes and reads TimerDataBean rows in the `ScheduleDataBean` table through a Room
 * database handle. The constructor builds two reusable statement adapters, one for inserts and one
 * for deletes keyed on the `index` column. Each write method runs its adapter inside a single
 * transaction, so a batch either commits whole or rolls back. getByPhone runs a parameterised
 * select on the `mobile` column and maps each row into a new bean, pairing columns and setters the
 * same way the insert pairs getters and columns.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import com.smarthome.com.db.entity.TimerDataBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ScheduleDaoImpl implements ScheduleDataDao {
    /**
     * Shared by both adapters and the select; every method opens its transaction or runs its query
     * on this database.
     */
    private final RoomDatabase __db;

    /**
     * Compiled insert reused for every bean passed to insertAll; its bind() fills the 14
     * placeholders once per bean.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSc;

    /**
     * Delete statement run once per bean, matching rows on `index` only.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSc;

    public ScheduleDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSc = new EntityInsertionAdapter<TimerDataBean>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw instead of replacing the row.
                // nullif(?, 0) stores NULL rather than 0 in `index`, so a bean whose id is still 0
                // does not claim key 0. The column order here must match the bind positions below.
                return "INSERT OR ABORT INTO `ScheduleDataBean`(`index`,`mobile`,`user_id`,`what`,`time`,`date`,`wkocc`,`create_time`,`status`,`source`,`to`,`is_finish`,`id`,`nick_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimerDataBean value) {
                // Position 1 is the `index` key from getId(); the other positions follow the
                // column list in order, e.g. getName() goes to `mobile` and getTitle() to `time`.
                stmt.bindLong(1, value.getId());
                // Null strings are bound with bindNull because bindString does not accept a null
                // value.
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
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDesc());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContent());
                }
                // getTime() and getCount() are primitives, so they go straight into `create_time`
                // and `status` with no null check.
                stmt.bindLong(8, value.getTime());
                stmt.bindLong(9, value.getCount());
                if (value.getNickName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNickName());
                }
                if (value.getSceneName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSceneName());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUserId());
                }
                // getPassword() fills the `id` column and getMobile() fills `nick_name`;
                // getByPhone reads these columns back into the matching setters.
                if (value.getPassword() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPassword());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMobile());
                }
            }
        };
        this.__deletionAdapterOfSc = new EntityDeletionOrUpdateAdapter<TimerDataBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ScheduleDataBean` WHERE `index` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimerDataBean value) {
                // Only getId() is bound, so a bean whose id matches no `index` value deletes
                // nothing.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertAll(List<TimerDataBean> users) {
        // If any insert in the list throws, setTransactionSuccessful is skipped and endTransaction
        // in finally rolls back the rows already inserted from this list.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSc.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(TimerDataBean... users) {
        __db.beginTransaction();
        try {
            // handleMultiple executes the delete once per array element; an empty array runs
            // nothing and commits an empty transaction.
            __deletionAdapterOfSc.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TimerDataBean> getByPhone(String mobile) {
        // In SQL, `mobile = NULL` is never true, so passing null returns an empty list rather than
        // rows whose mobile is null.
        final String _sql = "select * from ScheduleDataBean where mobile= ? ";
        // acquire borrows a pooled query with one argument slot; the finally block hands it back
        // with release().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mobile == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mobile);
        }
        final android.database.Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved by name once before the loop; getColumnIndexOrThrow
            // throws if any name is missing.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("index");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("mobile");
            final int _cursorIndexOfSta = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("what");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("wkocc");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("create_time");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("source");
            final int _cursorIndexOfSceneName = _cursor.getColumnIndexOrThrow("to");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("is_finish");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("nick_name");

            final List<TimerDataBean> _result = new ArrayList<TimerDataBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TimerDataBean _item;
                _item = new TimerDataBean();
                final int _tmpId;
                // Each column goes to the setter paired with it on insert: `index` to setId,
                // `mobile` to setName, and `create_time` to setTime as a long.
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
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _item.setDesc(_tmpDesc);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final String _tmpNickName;
                _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                _item.setNickName(_tmpNickName);
                final String _tmpSceneName;
                _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                _item.setSceneName(_tmpSceneName);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _item.setPassword(_tmpPassword);
                final String _tmpMobile;
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                _item.setMobile(_tmpMobile);
                _result.add(_item);
            }
            return _result;
        } finally {
            // These calls run on both a normal return and an exception, so the cursor is closed
            // and the pooled statement returned every time.
            _cursor.close();
            _statement.release();
        }
    }
}
