/*
 * Stores SceneDataBean objects in the SceneDataBean table through Room, implementing SceneDataDao.
 * The constructor prepares an insert adapter and a delete-by-index adapter, and insert and delete
 * run them in a transaction. queryByMobile filters on mobile and copies the eight columns back
 * into new beans through the setters paired with the getters used on insert.
 */
package com.smarthome.com.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.smarthome.com.db.entity.SceneDataBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SceneDataDaoImpl implements SceneDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSceneDataBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSceneDataBean;

  public SceneDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSceneDataBean = new EntityInsertionAdapter<SceneDataBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL for index, and any other id is kept. OR ABORT makes a
        // duplicate or other conflict throw.
        return "INSERT OR ABORT INTO `SceneDataBean`(`index`,`name`,`user_id`,`create_time`,`id`,`equipment_count`,`equipment_online_count`,`mobile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneDataBean value) {
        // Getters map to columns by position: getSta goes to user_id, getType to create_time,
        // getDesc to id, getCount to equipment_count and getPriority to equipment_online_count.
        stmt.bindLong(1, value.getId());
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
        stmt.bindLong(4, value.getType());
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        // getCount and getPriority are ints, so they are bound directly with no null branch.
        stmt.bindLong(6, value.getCount());
        stmt.bindLong(7, value.getPriority());
        if (value.getMobile() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobile());
        }
      }
    };
    this.__deletionAdapterOfSceneDataBean = new EntityDeletionOrUpdateAdapter<SceneDataBean>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when index equals the bean's id.
        return "DELETE FROM `SceneDataBean` WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneDataBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<SceneDataBean> dataBean) {
    // Any failed insert skips setTransactionSuccessful, so endTransaction discards the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneDataBean.insert(dataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SceneDataBean... dataBean) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSceneDataBean.handleMultiple(dataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SceneDataBean> queryByMobile(final String mobile) {
    final String _sql = "select * from SceneDataBean where mobile= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mobile binds NULL, which no row's mobile equals, giving an empty list.
    if (mobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobile);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each name reflects the setter, not the column; for example, _cursorIndexOfType reads
      // create_time and _cursorIndexOfDesc reads id.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSta = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("equipment_count");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("equipment_online_count");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final List<SceneDataBean> _result = new ArrayList<SceneDataBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SceneDataBean _item;
        _item = new SceneDataBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSta(_cursor.getString(_cursorIndexOfSta));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
        _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freeing the cursor and the pooled statement here covers both normal return and exceptions.
      _cursor.close();
      _statement.release();
    }
  }
}
