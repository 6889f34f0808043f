/*
 * Concrete Room database for MessageDB: it builds the SQLite open helper whose callback creates,
 * drops and validates the single RawMessage table, and it lazily hands out one shared
 * MessageDaoImpl. Room calls createOpenHelper and createInvalidationTracker while the database is
 * being built. onOpen then stores the opened database and starts the invalidation tracker, which
 * the DAO's live queries observe under the table name RawMessage. The CREATE TABLE statement in
 * createAllTables and the column map in validateMigration describe the same table and must change
 * together.
 */
package com.smarthome.com.voice.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class MessageDB_Impl extends MessageDB {
  /**
   * Cached DAO, declared volatile so that threads reading it on the unlocked fast path see the
   * fully constructed instance written under the lock.
   */
  private volatile MessageDao _messageDao;

  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      // The second null check under the lock stops two threads that both saw null from building
      // two DAOs: the first one in creates it, and the second returns that same instance.
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, so deleting every row can't block the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The finally block ends the transaction even when execSQL throws. In that case
      // setTransactionSuccessful was skipped, so the delete is not committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RawMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks writes to the RawMessage table only, and the live queries in MessageDaoImpl subscribe
    // to this table name.
    return new InvalidationTracker(this, "RawMessage");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate gets version 1, matching the @Database version. The schema string passed as the
    // last argument lets RoomOpenHelper compare it with the value stored in room_master_table.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // timestamp is the primary key and the only NOT NULL column, so every other column accepts
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RawMessage` (`timestamp` INTEGER NOT NULL, `responeTime` TEXT, `fromType` INTEGER, `msgType` INTEGER, `cacheContent` TEXT, `msgData` BLOB, `mobile` TEXT, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema string, which lets a later open tell whether the on-disk schema
        // matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0d73dc45ee08fc5cfe4c77b95bcb6346\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RawMessage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker set up before any registered
        // callback receives the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected table layout. Each Column takes the name, SQL type, NOT NULL flag and primary
        // key position, so timestamp is (INTEGER, true, 1) and the other six columns are nullable
        // with position 0.
        final HashMap<String, TableInfo.Column> _columnsRawMessage = new HashMap<String, TableInfo.Column>(7);
        _columnsRawMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1));
        _columnsRawMessage.put("responeTime", new TableInfo.Column("responeTime", "TEXT", false, 0));
        _columnsRawMessage.put("fromType", new TableInfo.Column("fromType", "INTEGER", false, 0));
        _columnsRawMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", false, 0));
        _columnsRawMessage.put("cacheContent", new TableInfo.Column("cacheContent", "TEXT", false, 0));
        _columnsRawMessage.put("msgData", new TableInfo.Column("msgData", "BLOB", false, 0));
        _columnsRawMessage.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRawMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRawMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRawMessage = new TableInfo("RawMessage", _columnsRawMessage, _foreignKeysRawMessage, _indicesRawMessage);
        final TableInfo _existingRawMessage = TableInfo.read(_db, "RawMessage");
        // Any difference in columns, foreign keys or indices from the table actually on disk fails
        // the open, and the message shows both layouts.
        if (! _infoRawMessage.equals(_existingRawMessage)) {
          throw new IllegalStateException("Migration didn't properly handle RawMessage(com.smarthome.com.voice.model.RawMessage).\n"
                  + " Expected:\n" + _infoRawMessage + "\n"
                  + " Found:\n" + _existingRawMessage);
        }
      }
    }, "0d73dc45ee08fc5cfe4c77b95bcb6346");
    // The open helper takes the database name and factory from the configuration Room was built
    // with.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
