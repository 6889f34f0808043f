/*
 * Implements EquipmentDataDao on a RoomDatabase by mapping EquipmentDataBean fields to and from
 * the table's thirteen columns. The constructor builds two reusable statement adapters, one for
 * INSERT and one for DELETE. insert and delete run these adapters inside a transaction, so a batch
 * commits whole or rolls back. queryByMobile binds the mobile value into a pooled query, walks the
 * cursor and builds one bean per row. The column list in the INSERT text, the bind positions and
 * the cursor column names must all stay in step with the entity.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.smarthome.com.db.entity.EquipmentDataBean;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDataDao_Impl implements EquipmentDataDao {
  /**
   * Shared by both adapters and by the query; every method opens its transaction or cursor on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEquipmentDataBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEquipmentDataBean;

  public EquipmentDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 13 follow the column list in createQuery, so adding or reordering a
    // column means changing both together.
    this.__insertionAdapterOfEquipmentDataBean = new EntityInsertionAdapter<EquipmentDataBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an index of 0 into NULL, so SQLite assigns the next row id: a new
        // bean left at 0 gets a fresh key, while one carrying 7 is stored as 7. Under OR ABORT,
        // reusing an existing index raises a constraint error instead of overwriting the row.
        return "INSERT OR ABORT INTO `EquipmentDataBean`(`user_id`,`name`,`sta`,`scene_id`,`password`,`index`,`id`,`nick_name`,`scene_name`,`scene_user_id`,`scene_create_time`,`scene_scene_id`,`mobile`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EquipmentDataBean value) {
        // A String field that is null is bound as SQL NULL, so an unset field is stored as NULL
        // rather than as text; the int fields at positions 6 and 11 always bind a number.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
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
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        stmt.bindLong(6, value.getIndex());
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNickName());
        }
        if (value.getSceneName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSceneName());
        }
        if (value.getSceneUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSceneUserId());
        }
        stmt.bindLong(11, value.getSceneCreateTime());
        if (value.getSceneSceneId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSceneSceneId());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMobile());
        }
      }
    };
    // Deletion matches on the primary key alone, and every other field of the passed beans is
    // ignored, so a bean only needs its index set.
    this.__deletionAdapterOfEquipmentDataBean = new EntityDeletionOrUpdateAdapter<EquipmentDataBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EquipmentDataBean` WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EquipmentDataBean value) {
        stmt.bindLong(1, value.getIndex());
      }
    };
  }

  @Override
  public void insert(List<EquipmentDataBean> data) {
    // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEquipmentDataBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(EquipmentDataBean... data) {
    __db.beginTransaction();
    try {
      // Runs the DELETE once per bean; an index with no matching row deletes nothing and is not an
      // error.
      __deletionAdapterOfEquipmentDataBean.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EquipmentDataBean> queryByMobile(String mobile) {
    final String _sql = "select * from EquipmentDataBean where mobile= ? ";
    // The pooled query has one argument slot and must be released in finally so the pooled object
    // is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mobile is bound as NULL, and because mobile = NULL is never true in SQL, the call
    // then returns an empty list.
    if (mobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobile);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSta = _cursor.getColumnIndexOrThrow("sta");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfSceneName = _cursor.getColumnIndexOrThrow("scene_name");
      final int _cursorIndexOfSceneUserId = _cursor.getColumnIndexOrThrow("scene_user_id");
      final int _cursorIndexOfSceneCreateTime = _cursor.getColumnIndexOrThrow("scene_create_time");
      final int _cursorIndexOfSceneSceneId = _cursor.getColumnIndexOrThrow("scene_scene_id");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      // Sized from the row count; when no row matches, the result is an empty list, never null.
      final List<EquipmentDataBean> _result = new ArrayList<EquipmentDataBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EquipmentDataBean _item;
        _item = new EquipmentDataBean();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSta;
        _tmpSta = _cursor.getString(_cursorIndexOfSta);
        _item.setSta(_tmpSta);
        final String _tmpSceneId;
        _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        _item.setSceneId(_tmpSceneId);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final int _tmpIndex;
        // index and scene_create_time are read with getInt to match their int fields, and every
        // other column is read as a string.
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpSceneName;
        _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        _item.setSceneName(_tmpSceneName);
        final String _tmpSceneUserId;
        _tmpSceneUserId = _cursor.getString(_cursorIndexOfSceneUserId);
        _item.setSceneUserId(_tmpSceneUserId);
        final int _tmpSceneCreateTime;
        _tmpSceneCreateTime = _cursor.getInt(_cursorIndexOfSceneCreateTime);
        _item.setSceneCreateTime(_tmpSceneCreateTime);
        final String _tmpSceneSceneId;
        _tmpSceneSceneId = _cursor.getString(_cursorIndexOfSceneSceneId);
        _item.setSceneSceneId(_tmpSceneSceneId);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor and the pooled statement are freed even when building a
      // bean throws.
      _cursor.close();
      _statement.release();
    }
  }
}
