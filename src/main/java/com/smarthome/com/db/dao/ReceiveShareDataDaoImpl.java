/*
 * Stores MsgSingleDataBean objects in the ReceiveShareDataBean table and implements
 * ReceiveShareDataDao with one insert adapter, one delete adapter and one hand-built query.
 * insertAll and delete wrap their adapter in a database transaction. queryByPhone maps each of the
 * fourteen columns back through the setter that pairs with the getter that filled it. Adding or
 * moving a field means editing the insert column list, the bind positions and the cursor lookups
 * together.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.smarthome.com.db.entity.MsgSingleDataBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ReceiveShareDataDaoImpl implements ReceiveShareDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMsgSingleDataBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMsgSingleDataBean;

  public ReceiveShareDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgSingleDataBean = new EntityInsertionAdapter<MsgSingleDataBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL through nullif, and any other id is stored as is. OR ABORT
        // turns a conflict such as a duplicate index into an exception.
        return "INSERT OR ABORT INTO `ReceiveShareDataBean`(`index`,`mobile`,`sta`,`user_id`,`status`,`id`,`name`,`equipment_user_id`,`equipment_name`,`equipment_sta`,`equipment_scene_id`,`equipment_type`,`equipment_id`,`nick_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgSingleDataBean value) {
        // Bind positions follow the column list, not the getter names. getName fills mobile,
        // getSceneId fills user_id, getNickName fills id, getPassword fills equipment_name and
        // getMobile fills equipment_sta.
        stmt.bindLong(1, value.getId());
        // A null String is bound as SQL NULL, so bindString only ever sees a value.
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
        // getType and getCount are ints and are always bound as numbers, into status and
        // equipment_type respectively.
        stmt.bindLong(5, value.getType());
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
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassword());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMobile());
        }
        if (value.getMsgId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMsgId());
        }
        stmt.bindLong(12, value.getCount());
        if (value.getDesc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDesc());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra());
        }
      }
    };
    this.__deletionAdapterOfMsgSingleDataBean = new EntityDeletionOrUpdateAdapter<MsgSingleDataBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion keys on index only, so the bean's id must match the stored row and its other
        // fields do not matter.
        return "DELETE FROM `ReceiveShareDataBean` WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgSingleDataBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<MsgSingleDataBean> dataBean) {
    // A failure on any bean skips setTransactionSuccessful, so endTransaction rolls back every
    // insert from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgSingleDataBean.insert(dataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MsgSingleDataBean... dataBean) {
    __db.beginTransaction();
    try {
      // Each bean runs its own delete. An id with no matching row is silently skipped.
      __deletionAdapterOfMsgSingleDataBean.handleMultiple(dataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MsgSingleDataBean> queryByPhone(final String mobile) {
    // The mobile column holds what getName returned at insert time, so this query matches on that
    // value.
    final String _sql = "select * from ReceiveShareDataBean where mobile= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, and mobile = NULL never matches, so the method returns an empty
    // list.
    if (mobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobile);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Variable names follow setters rather than columns; for example, _cursorIndexOfName reads
      // mobile and _cursorIndexOfMobile reads equipment_sta. A missing column makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfSta = _cursor.getColumnIndexOrThrow("sta");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSceneName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("equipment_user_id");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("equipment_name");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("equipment_sta");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("equipment_scene_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("equipment_type");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("equipment_id");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("nick_name");
      // Zero matching rows give an empty list, never null.
      final List<MsgSingleDataBean> _result = new ArrayList<MsgSingleDataBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgSingleDataBean _item;
        _item = new MsgSingleDataBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSta(_cursor.getString(_cursorIndexOfSta));
        _item.setSceneId(_cursor.getString(_cursorIndexOfSceneId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
        _item.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _item.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
        _item.setExtra(_cursor.getString(_cursorIndexOfExtra));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to Room's pool even if mapping a row fails.
      _cursor.close();
      _statement.release();
    }
  }
}
