/*
 * Stores MsgMultDataBean objects in the MsgMultDataBean table of a Room database. The constructor
 * builds an insert adapter and a delete adapter over the shared database handle, and insertAll and
 * delete run them inside a transaction. queryByPhone selects rows by the mobile column and
 * rebuilds beans from the cursor. Each column is read back into the setter that pairs with the
 * getter that wrote it, so the bind order and the cursor mapping must change together.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.smarthome.com.db.entity.MsgMultDataBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MsgMultDataDaoImpl implements MsgMultDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMsgMultDataBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMsgMultDataBean;

  public MsgMultDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgMultDataBean = new EntityInsertionAdapter<MsgMultDataBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a conflicting row, such as a duplicate index, throw. nullif(?, 0)
        // writes NULL into index when the id is 0 and otherwise writes the id unchanged, so 12
        // stays 12.
        return "INSERT OR ABORT INTO `MsgMultDataBean`(`index`,`mobile`,`itemType`,`user_id`,`from`,`type`,`sta`,`title`,`content`,`create_time`,`id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgMultDataBean value) {
        // Parameter 1 is the id, which goes through nullif. The rest follow the column list, so
        // getMsgTitle lands in user_id, getMsgContent in from, and so on up to getMsgSta in id.
        stmt.bindLong(1, value.getId());
        // Only non-null values reach bindString; a null field becomes SQL NULL, and the int
        // getMsgType needs no such check.
        if (value.getMobile() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMobile());
        }
        stmt.bindLong(3, value.getMsgType());
        if (value.getMsgTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsgTitle());
        }
        if (value.getMsgContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsgContent());
        }
        if (value.getMsgTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsgTime());
        }
        if (value.getMsgUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMsgUserId());
        }
        if (value.getMsgSceneId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMsgSceneId());
        }
        if (value.getMsgSceneName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMsgSceneName());
        }
        if (value.getMsgName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMsgName());
        }
        if (value.getMsgSta() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMsgSta());
        }
      }
    };
    // Rows are matched on index alone, so a bean must carry the id its row was stored under.
    this.__deletionAdapterOfMsgMultDataBean = new EntityDeletionOrUpdateAdapter<MsgMultDataBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MsgMultDataBean` WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgMultDataBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<MsgMultDataBean> dataBean) {
    // If any bean fails, for instance on an aborted conflict, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgMultDataBean.insert(dataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MsgMultDataBean... dataBean) {
    __db.beginTransaction();
    try {
      // The delete runs once per bean. An id that matches no index removes nothing and raises no
      // error.
      __deletionAdapterOfMsgMultDataBean.handleMultiple(dataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MsgMultDataBean> queryByPhone(final String mobile) {
    final String _sql = "select * from MsgMultDataBean where mobile= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mobile is bound as NULL, and because mobile = NULL is never true in SQL, the result
    // is then an empty list.
    if (mobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobile);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails if a column is missing. Each variable is named after the
      // setter it feeds, not its column; for example, _cursorIndexOfMsgTitle reads user_id.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("itemType");
      final int _cursorIndexOfMsgTitle = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfMsgContent = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMsgUserId = _cursor.getColumnIndexOrThrow("sta");
      final int _cursorIndexOfMsgSceneId = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgSceneName = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfMsgName = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfMsgSta = _cursor.getColumnIndexOrThrow("id");
      final List<MsgMultDataBean> _result = new ArrayList<MsgMultDataBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgMultDataBean _item;
        _item = new MsgMultDataBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType));
        _item.setMsgTitle(_cursor.getString(_cursorIndexOfMsgTitle));
        _item.setMsgContent(_cursor.getString(_cursorIndexOfMsgContent));
        _item.setMsgTime(_cursor.getString(_cursorIndexOfMsgTime));
        _item.setMsgUserId(_cursor.getString(_cursorIndexOfMsgUserId));
        _item.setMsgSceneId(_cursor.getString(_cursorIndexOfMsgSceneId));
        _item.setMsgSceneName(_cursor.getString(_cursorIndexOfMsgSceneName));
        _item.setMsgName(_cursor.getString(_cursorIndexOfMsgName));
        _item.setMsgSta(_cursor.getString(_cursorIndexOfMsgSta));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
