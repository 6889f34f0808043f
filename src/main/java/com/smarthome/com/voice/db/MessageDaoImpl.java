/*
 * Implements MessageDao by binding RawMessage fields into prepared SQL statements and reading rows
 * back through a cursor. The constructor builds three statement adapters, one each for insert,
 * delete and update. All three use the column order timestamp, responeTime, fromType, msgType,
 * cacheContent, msgData, mobile and convert the two enum fields to integers through one shared
 * MessageTypeConverters instance. Each write runs inside its own transaction on the RoomDatabase
 * passed in. findByMobile returns LiveData that reruns its query whenever the invalidation tracker
 * reports a change to RawMessage.
 */
package com.smarthome.com.voice.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.smarthome.com.voice.model.RawMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MessageDaoImpl implements MessageDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfRawMessage;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRawMessage;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRawMessage;
    /**
     * Shared by all three adapters and by the query. Stored enum values are ordinals, so its
     * mapping must match the one used when the rows were written.
     */
    private final MessageTypeConverters typeConverter=new MessageTypeConverters();
    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRawMessage = new EntityInsertionAdapter<RawMessage>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 7 follow this column list. OR ABORT means a row whose timestamp
                // already exists fails with a constraint error instead of replacing the stored
                // row.
                return "INSERT OR ABORT INTO `RawMessage`(`timestamp`,`responeTime`,`fromType`,`msgType`,`cacheContent`,`msgData`,`mobile`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RawMessage value) {
                stmt.bindLong(1, value.timestamp);
                if (value.responeTime == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.responeTime);
                }
                // Enum fields are bound as ordinals, so the third FromType constant is stored as
                // 2. Unlike the string and blob fields, they go straight to the converter without
                // a null branch.
                stmt.bindLong(3, typeConverter.fromTypeToInt(value.fromType));
                stmt.bindLong(4, typeConverter.msgTypeToInt(value.msgType));
                if (value.cacheContent == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.cacheContent);
                }
                if (value.msgData == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindBlob(6, value.msgData);
                }
                if (value.mobile == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mobile);
                }
            }
        };
        this.__deletionAdapterOfRawMessage = new EntityDeletionOrUpdateAdapter<RawMessage>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by primary key only, so the given message needs just its
                // timestamp set.
                return "DELETE FROM `RawMessage` WHERE `timestamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RawMessage value) {
                stmt.bindLong(1, value.timestamp);
            }
        };
        this.__updateAdapterOfRawMessage = new EntityDeletionOrUpdateAdapter<RawMessage>(__db) {
            @Override
            public String createQuery() {
                // The eighth parameter repeats timestamp in the WHERE clause, so the row is found
                // by its key and its timestamp is rewritten to the same value. A message with no
                // stored row updates nothing.
                return "UPDATE OR ABORT `RawMessage` SET `timestamp` = ?,`responeTime` = ?,`fromType` = ?,`msgType` = ?,`cacheContent` = ?,`msgData` = ?,`mobile` = ? WHERE `timestamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RawMessage value) {
                stmt.bindLong(1, value.timestamp);
                if (value.responeTime == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.responeTime);
                }
                stmt.bindLong(3, typeConverter.fromTypeToInt(value.fromType));
                stmt.bindLong(4, typeConverter.msgTypeToInt(value.msgType));
                if (value.cacheContent == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.cacheContent);
                }
                if (value.msgData == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindBlob(6, value.msgData);
                }
                if (value.mobile == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mobile);
                }
                // Binds the WHERE key from value.timestamp, the same value as parameter 1.
                stmt.bindLong(8, value.timestamp);
            }
        };
    }


    @Override
    public void insert(RawMessage msg) {
        // The transaction is marked successful only after the adapter returns. If insert throws,
        // for example on a duplicate timestamp, endTransaction in finally leaves it uncommitted
        // and the exception reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRawMessage.insert(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(RawMessage msg) {
        __db.beginTransaction();
        try {
            // handle binds the message's timestamp and runs the delete, and a timestamp with no
            // matching row changes nothing.
            __deletionAdapterOfRawMessage.handle(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(RawMessage msg) {
        __db.beginTransaction();
        try {
            // Same transaction pattern as insert: a failing update is not committed, and its
            // exception propagates.
            __updateAdapterOfRawMessage.handle(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<RawMessage>> findByMobile(String mobile) {
        final String _sql = "select * from RawMessage where mobile= ? ";
        // Takes a statement with one argument slot from Room's shared pool. It goes back to the
        // pool only in the finalize method of the LiveData below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null mobile binds SQL NULL, and because mobile = NULL is never true in SQL, the query
        // then yields an empty list.
        if (mobile == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mobile);
        }

        // ComputableLiveData runs compute on a background executor when the LiveData becomes
        // active or after invalidate, then posts the result to observers.
        return new ComputableLiveData<List<RawMessage>>(){
            private InvalidationTracker.Observer observer;
            @Override
            protected List<RawMessage> compute() {
                return computeResults();
            }

            protected List<RawMessage> computeResults() {
                // The table observer is added on the first computation only. It is a weak
                // observer, so it does not by itself keep this object alive, and each change to
                // RawMessage calls invalidate, which schedules another compute.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("RawMessage") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indices are looked up by name once per run, and a missing column
                    // throws IllegalArgumentException instead of reading the wrong field.
                    final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfResponeTime = _cursor.getColumnIndexOrThrow("responeTime");
                    final int _cursorIndexOfFromType = _cursor.getColumnIndexOrThrow("fromType");
                    final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
                    final int _cursorIndexOfCacheContent = _cursor.getColumnIndexOrThrow("cacheContent");
                    final int _cursorIndexOfMsgData = _cursor.getColumnIndexOrThrow("msgData");
                    final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
                    // Sized from the row count so the list does not grow while rows are added.
                    final List<RawMessage> _result = new ArrayList<RawMessage>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RawMessage _item;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);

                        final String _tmpResponeTime;
                        _tmpResponeTime = _cursor.getString(_cursorIndexOfResponeTime);

                        final RawMessage.FromType _tmpFromType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromType);
                        _tmpFromType = typeConverter.intToFromType(_tmp);

                        final RawMessage.MsgType _tmpMsgType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfMsgType);
                        _tmpMsgType = typeConverter.intToMsgType(_tmp_1);
                        final String _tmpCacheContent;
                        _tmpCacheContent = _cursor.getString(_cursorIndexOfCacheContent);

                        final byte[] _tmpMsgData;
                        _tmpMsgData = _cursor.getBlob(_cursorIndexOfMsgData);

                        final String _tmpMobile;
                        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);

                        // The constructor argument order differs from the column order: fromType,
                        // msgType, msgData, cacheContent, timestamp, responeTime, mobile.
                        _item = new RawMessage(_tmpFromType, _tmpMsgType, _tmpMsgData, _tmpCacheContent, _tmpTimestamp, _tmpResponeTime, _tmpMobile);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws, while the pooled
                    // statement stays held for the next recompute.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement only when this object is garbage-collected, because
                // every recompute until then reuses it.
                _statement.release();
            }
        }.getLiveData();
    }
}
