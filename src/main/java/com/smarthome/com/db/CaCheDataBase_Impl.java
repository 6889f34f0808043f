/*
 * Builds the SQLite layer behind CaCheDataBase. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates seven tables, each keyed and uniquely indexed on its `index` column, and records
 * the schema identity in room_master_table. After a migration, the same delegate checks every
 * table against an expected TableInfo. createInvalidationTracker lists the same seven tables so
 * observers learn of writes, and clearAllTables empties them in one transaction. Seven accessor
 * methods each lazily build and cache one DAO bound to this database. The table names are repeated
 * in createAllTables, dropAllTables, validateMigration, the tracker and clearAllTables, and must
 * stay in step across all five.
 */
package com.smarthome.com.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.smarthome.com.db.dao.EquipmentDataDao;
import com.smarthome.com.db.dao.EquipmentDataDao_Impl;
import com.smarthome.com.db.dao.MsgMultDataDao;
import com.smarthome.com.db.dao.MsgMultDataDaoImpl;
import com.smarthome.com.db.dao.ReceiveShareDataDao;
import com.smarthome.com.db.dao.ReceiveShareDataDaoImpl;
import com.smarthome.com.db.dao.SceneDataDao;
import com.smarthome.com.db.dao.SceneDataDaoImpl;
import com.smarthome.com.db.dao.ScheduleDataDao;
import com.smarthome.com.db.dao.ScheduleDaoImpl;
import com.smarthome.com.db.dao.ThingDao;
import com.smarthome.com.db.dao.ThingDaoImpl;
import com.smarthome.com.db.dao.UseModeDao;
import com.smarthome.com.db.dao.UseModeDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class CaCheDataBase_Impl extends CaCheDataBase {
  // Each DAO field starts null and is set at most once, inside its accessor under the lock on this
  // object. volatile lets a thread that reads the field without the lock see a fully constructed
  // DAO, which the double-checked accessors below depend on.
  private volatile EquipmentDataDao _equipmentDataDao;

  private volatile SceneDataDao _sceneDataDao;

  private volatile UseModeDao _useModeDao;

  private volatile MsgMultDataDao _msgMultDataDao;

  private volatile ReceiveShareDataDao _receiveShareDataDao;

  private volatile ThingDao _thingDao;

  private volatile ScheduleDataDao _scheduleDataDao;

  // The helper returned here is the one getOpenHelper() yields later, as clearAllTables uses it.
  // Creating it does not open the file: the callbacks below run when a readable or writable
  // database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 is compared with the version stored in the file; on a mismatch
    // RoomOpenHelper runs the configured migrations and then validateMigration, or drops and
    // recreates the tables if destructive fallback is allowed. The string passed as the last
    // constructor argument must equal the one that createAllTables inserts into room_master_table,
    // because the open step compares the stored value with it and fails when they differ, so
    // change both together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In this table only `index` and `scene_create_time` are NOT NULL; every TEXT column
        // accepts null. validateMigration marks exactly these two as not-null for this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EquipmentDataBean` (`user_id` TEXT, `name` TEXT, `sta` TEXT, `scene_id` TEXT, `password` TEXT, `index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `nick_name` TEXT, `scene_name` TEXT, `scene_user_id` TEXT, `scene_create_time` INTEGER NOT NULL, `scene_scene_id` TEXT, `mobile` TEXT)");
        // Like the CREATE TABLE lines, IF NOT EXISTS lets a second helper that opened the new file
        // at the same time run this again. validateMigration expects this exact index name, so
        // rename or remove both together.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_EquipmentDataBean_index` ON `EquipmentDataBean` (`index`)");
        // Here `create_time`, `equipment_count` and `equipment_online_count` are NOT NULL
        // INTEGERs, so an insert that leaves them out fails unless the caller supplies a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SceneDataBean` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `user_id` TEXT, `create_time` INTEGER NOT NULL, `id` TEXT, `equipment_count` INTEGER NOT NULL, `equipment_online_count` INTEGER NOT NULL, `mobile` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SceneDataBean_index` ON `SceneDataBean` (`index`)");
        // Backticks let column names that are SQL keywords, such as `trigger` and `index` here, or
        // `from`, `where` and `to` below, be used as plain identifiers. Removing the quotes would
        // make these statements fail to parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UseModeDataBean` (`name` TEXT, `user_id` TEXT, `trigger` INTEGER NOT NULL, `is_activate` INTEGER NOT NULL, `start_time` TEXT, `end_time` TEXT, `is_push` TEXT, `wkocc` TEXT, `is_share` INTEGER NOT NULL, `is_original` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `market_id` INTEGER NOT NULL, `id` TEXT, `index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobile` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UseModeDataBean_index` ON `UseModeDataBean` (`index`)");
        // `create_time` is TEXT in this table, while it is INTEGER in SceneDataBean,
        // UseModeDataBean and ScheduleDataBean. A migration must keep each table's own type, or
        // the check in validateMigration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MsgMultDataBean` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobile` TEXT, `itemType` INTEGER NOT NULL, `user_id` TEXT, `from` TEXT, `type` TEXT, `sta` TEXT, `title` TEXT, `content` TEXT, `create_time` TEXT, `id` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MsgMultDataBean_index` ON `MsgMultDataBean` (`index`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReceiveShareDataBean` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobile` TEXT, `sta` TEXT, `user_id` TEXT, `status` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `equipment_user_id` TEXT, `equipment_name` TEXT, `equipment_sta` TEXT, `equipment_scene_id` TEXT, `equipment_type` INTEGER NOT NULL, `equipment_id` TEXT, `nick_name` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ReceiveShareDataBean_index` ON `ReceiveShareDataBean` (`index`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThingDataBean` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobile` TEXT, `user_id` TEXT, `goods` TEXT, `where` TEXT, `create_time` TEXT, `id` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ThingDataBean_index` ON `ThingDataBean` (`index`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleDataBean` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobile` TEXT, `user_id` TEXT, `what` TEXT, `time` TEXT, `date` TEXT, `wkocc` TEXT, `create_time` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source` TEXT, `to` TEXT, `is_finish` TEXT, `id` TEXT, `nick_name` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ScheduleDataBean_index` ON `ScheduleDataBean` (`index`)");
        // Room keeps its own bookkeeping table next to the data tables. dropAllTables never drops
        // it, so it survives a destructive rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table at one row. Running createAllTables
        // again overwrites that row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c84b6b92659ae683b7a9654f7b4da75f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `EquipmentDataBean`");
        _db.execSQL("DROP TABLE IF EXISTS `SceneDataBean`");
        _db.execSQL("DROP TABLE IF EXISTS `UseModeDataBean`");
        _db.execSQL("DROP TABLE IF EXISTS `MsgMultDataBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ReceiveShareDataBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ThingDataBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleDataBean`");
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
        // Columns are keyed by name, so the comparison does not depend on column order. A
        // migration may therefore add columns in any position, as long as the name, type, not-null
        // flag and primary-key position match. The third Column argument mirrors NOT NULL, and the
        // fourth is the key position: 1 for `index`, 0 for all others.
        final HashMap<String, TableInfo.Column> _columnsEquipmentDataBean = new HashMap<String, TableInfo.Column>(13);
        _columnsEquipmentDataBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("sta", new TableInfo.Column("sta", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("scene_id", new TableInfo.Column("scene_id", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsEquipmentDataBean.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("scene_name", new TableInfo.Column("scene_name", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("scene_user_id", new TableInfo.Column("scene_user_id", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("scene_create_time", new TableInfo.Column("scene_create_time", "INTEGER", true, 0));
        _columnsEquipmentDataBean.put("scene_scene_id", new TableInfo.Column("scene_scene_id", "TEXT", false, 0));
        _columnsEquipmentDataBean.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        // The expected foreign-key set is empty, so a migration that adds a foreign key to this
        // table makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipmentDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquipmentDataBean = new HashSet<TableInfo.Index>(1);
        // The expected index must be unique and cover the single column `index`. TableInfo.read
        // reads indexes from the file too, so a migration that skips CREATE UNIQUE INDEX fails
        // this check.
        _indicesEquipmentDataBean.add(new TableInfo.Index("index_EquipmentDataBean_index", true, Arrays.asList("index")));
        final TableInfo _infoEquipmentDataBean = new TableInfo("EquipmentDataBean", _columnsEquipmentDataBean, _foreignKeysEquipmentDataBean, _indicesEquipmentDataBean);
        // If a migration forgot to create the table, the read finds no columns, the comparison
        // fails, and the message shows the empty result under Found.
        final TableInfo _existingEquipmentDataBean = TableInfo.read(_db, "EquipmentDataBean");
        if (! _infoEquipmentDataBean.equals(_existingEquipmentDataBean)) {
          // The message prints both descriptions, so a failed migration shows the exact column or
          // index that differs.
          throw new IllegalStateException("Migration didn't properly handle EquipmentDataBean(com.smarthome.com.db.bean.EquipmentDataBean).\n"
                  + " Expected:\n" + _infoEquipmentDataBean + "\n"
                  + " Found:\n" + _existingEquipmentDataBean);
        }
        // SceneDataBean has eight columns. The not-null ones are `index`, `create_time`,
        // `equipment_count` and `equipment_online_count`, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSceneDataBean = new HashMap<String, TableInfo.Column>(8);
        _columnsSceneDataBean.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsSceneDataBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSceneDataBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsSceneDataBean.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsSceneDataBean.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsSceneDataBean.put("equipment_count", new TableInfo.Column("equipment_count", "INTEGER", true, 0));
        _columnsSceneDataBean.put("equipment_online_count", new TableInfo.Column("equipment_online_count", "INTEGER", true, 0));
        _columnsSceneDataBean.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSceneDataBean = new HashSet<TableInfo.Index>(1);
        _indicesSceneDataBean.add(new TableInfo.Index("index_SceneDataBean_index", true, Arrays.asList("index")));
        final TableInfo _infoSceneDataBean = new TableInfo("SceneDataBean", _columnsSceneDataBean, _foreignKeysSceneDataBean, _indicesSceneDataBean);
        final TableInfo _existingSceneDataBean = TableInfo.read(_db, "SceneDataBean");
        if (! _infoSceneDataBean.equals(_existingSceneDataBean)) {
          throw new IllegalStateException("Migration didn't properly handle SceneDataBean(com.smarthome.com.db.bean.SceneDataBean).\n"
                  + " Expected:\n" + _infoSceneDataBean + "\n"
                  + " Found:\n" + _existingSceneDataBean);
        }
        // UseModeDataBean has sixteen columns. Its INTEGER columns `trigger`, `is_activate`,
        // `is_share`, `is_original`, `create_time`, `sort` and `market_id` are all not-null, while
        // the time and flag columns stored as TEXT may be null.
        final HashMap<String, TableInfo.Column> _columnsUseModeDataBean = new HashMap<String, TableInfo.Column>(16);
        _columnsUseModeDataBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUseModeDataBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsUseModeDataBean.put("trigger", new TableInfo.Column("trigger", "INTEGER", true, 0));
        _columnsUseModeDataBean.put("is_activate", new TableInfo.Column("is_activate", "INTEGER", true, 0));
        _columnsUseModeDataBean.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0));
        _columnsUseModeDataBean.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0));
        _columnsUseModeDataBean.put("is_push", new TableInfo.Column("is_push", "TEXT", false, 0));
        _columnsUseModeDataBean.put("wkocc", new TableInfo.Column("wkocc", "TEXT", false, 0));
        _columnsUseModeDataBean.put("is_share", new TableInfo.Column("is_share", "INTEGER", true, 0));
        _columnsUseModeDataBean.put("is_original", new TableInfo.Column("is_original", "INTEGER", true, 0));
        _columnsUseModeDataBean.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsUseModeDataBean.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsUseModeDataBean.put("market_id", new TableInfo.Column("market_id", "INTEGER", true, 0));
        _columnsUseModeDataBean.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsUseModeDataBean.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsUseModeDataBean.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUseModeDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUseModeDataBean = new HashSet<TableInfo.Index>(1);
        _indicesUseModeDataBean.add(new TableInfo.Index("index_UseModeDataBean_index", true, Arrays.asList("index")));
        final TableInfo _infoUseModeDataBean = new TableInfo("UseModeDataBean", _columnsUseModeDataBean, _foreignKeysUseModeDataBean, _indicesUseModeDataBean);
        final TableInfo _existingUseModeDataBean = TableInfo.read(_db, "UseModeDataBean");
        if (! _infoUseModeDataBean.equals(_existingUseModeDataBean)) {
          throw new IllegalStateException("Migration didn't properly handle UseModeDataBean(com.smarthome.com.db.bean.UseModeDataBean).\n"
                  + " Expected:\n" + _infoUseModeDataBean + "\n"
                  + " Found:\n" + _existingUseModeDataBean);
        }
        // MsgMultDataBean has eleven columns, and here `create_time` is expected as nullable TEXT.
        // Only `index` and `itemType` are not-null.
        final HashMap<String, TableInfo.Column> _columnsMsgMultDataBean = new HashMap<String, TableInfo.Column>(11);
        _columnsMsgMultDataBean.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsMsgMultDataBean.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsMsgMultDataBean.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0));
        _columnsMsgMultDataBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsMsgMultDataBean.put("from", new TableInfo.Column("from", "TEXT", false, 0));
        _columnsMsgMultDataBean.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsMsgMultDataBean.put("sta", new TableInfo.Column("sta", "TEXT", false, 0));
        _columnsMsgMultDataBean.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMsgMultDataBean.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMsgMultDataBean.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0));
        _columnsMsgMultDataBean.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgMultDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgMultDataBean = new HashSet<TableInfo.Index>(1);
        _indicesMsgMultDataBean.add(new TableInfo.Index("index_MsgMultDataBean_index", true, Arrays.asList("index")));
        final TableInfo _infoMsgMultDataBean = new TableInfo("MsgMultDataBean", _columnsMsgMultDataBean, _foreignKeysMsgMultDataBean, _indicesMsgMultDataBean);
        final TableInfo _existingMsgMultDataBean = TableInfo.read(_db, "MsgMultDataBean");
        if (! _infoMsgMultDataBean.equals(_existingMsgMultDataBean)) {
          throw new IllegalStateException("Migration didn't properly handle MsgMultDataBean(com.smarthome.com.db.bean.MsgMultDataBean).\n"
                  + " Expected:\n" + _infoMsgMultDataBean + "\n"
                  + " Found:\n" + _existingMsgMultDataBean);
        }
        // ReceiveShareDataBean has fourteen columns. Besides `index`, only `status` and
        // `equipment_type` are not-null.
        final HashMap<String, TableInfo.Column> _columnsReceiveShareDataBean = new HashMap<String, TableInfo.Column>(14);
        _columnsReceiveShareDataBean.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsReceiveShareDataBean.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("sta", new TableInfo.Column("sta", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsReceiveShareDataBean.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("equipment_user_id", new TableInfo.Column("equipment_user_id", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("equipment_name", new TableInfo.Column("equipment_name", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("equipment_sta", new TableInfo.Column("equipment_sta", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("equipment_scene_id", new TableInfo.Column("equipment_scene_id", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("equipment_type", new TableInfo.Column("equipment_type", "INTEGER", true, 0));
        _columnsReceiveShareDataBean.put("equipment_id", new TableInfo.Column("equipment_id", "TEXT", false, 0));
        _columnsReceiveShareDataBean.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiveShareDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiveShareDataBean = new HashSet<TableInfo.Index>(1);
        _indicesReceiveShareDataBean.add(new TableInfo.Index("index_ReceiveShareDataBean_index", true, Arrays.asList("index")));
        final TableInfo _infoReceiveShareDataBean = new TableInfo("ReceiveShareDataBean", _columnsReceiveShareDataBean, _foreignKeysReceiveShareDataBean, _indicesReceiveShareDataBean);
        final TableInfo _existingReceiveShareDataBean = TableInfo.read(_db, "ReceiveShareDataBean");
        if (! _infoReceiveShareDataBean.equals(_existingReceiveShareDataBean)) {
          throw new IllegalStateException("Migration didn't properly handle ReceiveShareDataBean(com.smarthome.com.db.bean.ReceiveShareDataBean).\n"
                  + " Expected:\n" + _infoReceiveShareDataBean + "\n"
                  + " Found:\n" + _existingReceiveShareDataBean);
        }
        // ThingDataBean has seven columns, and `index` is its only not-null column.
        final HashMap<String, TableInfo.Column> _columnsThingDataBean = new HashMap<String, TableInfo.Column>(7);
        _columnsThingDataBean.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsThingDataBean.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsThingDataBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsThingDataBean.put("goods", new TableInfo.Column("goods", "TEXT", false, 0));
        _columnsThingDataBean.put("where", new TableInfo.Column("where", "TEXT", false, 0));
        _columnsThingDataBean.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0));
        _columnsThingDataBean.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThingDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThingDataBean = new HashSet<TableInfo.Index>(1);
        _indicesThingDataBean.add(new TableInfo.Index("index_ThingDataBean_index", true, Arrays.asList("index")));
        final TableInfo _infoThingDataBean = new TableInfo("ThingDataBean", _columnsThingDataBean, _foreignKeysThingDataBean, _indicesThingDataBean);
        final TableInfo _existingThingDataBean = TableInfo.read(_db, "ThingDataBean");
        if (! _infoThingDataBean.equals(_existingThingDataBean)) {
          throw new IllegalStateException("Migration didn't properly handle ThingDataBean(com.smarthome.com.db.bean.ThingDataBean).\n"
                  + " Expected:\n" + _infoThingDataBean + "\n"
                  + " Found:\n" + _existingThingDataBean);
        }
        // ScheduleDataBean is the last table checked. The method returns normally only if all
        // seven tables, this one included, match their expected shape.
        final HashMap<String, TableInfo.Column> _columnsScheduleDataBean = new HashMap<String, TableInfo.Column>(14);
        _columnsScheduleDataBean.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsScheduleDataBean.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsScheduleDataBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsScheduleDataBean.put("what", new TableInfo.Column("what", "TEXT", false, 0));
        _columnsScheduleDataBean.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsScheduleDataBean.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsScheduleDataBean.put("wkocc", new TableInfo.Column("wkocc", "TEXT", false, 0));
        _columnsScheduleDataBean.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsScheduleDataBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsScheduleDataBean.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsScheduleDataBean.put("to", new TableInfo.Column("to", "TEXT", false, 0));
        _columnsScheduleDataBean.put("is_finish", new TableInfo.Column("is_finish", "TEXT", false, 0));
        _columnsScheduleDataBean.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsScheduleDataBean.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleDataBean = new HashSet<TableInfo.Index>(1);
        _indicesScheduleDataBean.add(new TableInfo.Index("index_ScheduleDataBean_index", true, Arrays.asList("index")));
        final TableInfo _infoScheduleDataBean = new TableInfo("ScheduleDataBean", _columnsScheduleDataBean, _foreignKeysScheduleDataBean, _indicesScheduleDataBean);
        final TableInfo _existingScheduleDataBean = TableInfo.read(_db, "ScheduleDataBean");
        if (! _infoScheduleDataBean.equals(_existingScheduleDataBean)) {
          throw new IllegalStateException("Migration didn't properly handle ScheduleDataBean(com.smarthome.com.db.bean.ScheduleDataBean).\n"
                  + " Expected:\n" + _infoScheduleDataBean + "\n"
                  + " Found:\n" + _existingScheduleDataBean);
        }
      }
    }, "c84b6b92659ae683b7a9654f7b4da75f");
    // The file name comes from the builder's configuration. A null name gives an in-memory
    // database, which createAllTables builds afresh on each open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied by the builder creates the platform helper. _openCallback is what
    // routes its create, upgrade and open events into the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only for tables named here. A table left out would change silently,
    // with no refresh for queries watching it.
    return new InvalidationTracker(this, "EquipmentDataBean", "SceneDataBean", "UseModeDataBean", "MsgMultDataBean", "ReceiveShareDataBean", "ThingDataBean", "ScheduleDataBean");
  }

  // Empties the seven data tables in one transaction; the schema and room_master_table stay.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction makes the seven deletes succeed or fail together. If any DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      for (String _table : new String[]{"EquipmentDataBean", "SceneDataBean", "UseModeDataBean", "MsgMultDataBean", "ReceiveShareDataBean", "ThingDataBean", "ScheduleDataBean"}) {
        // A DELETE with no WHERE removes all rows but leaves the AUTOINCREMENT counters alone. For
        // example, after clearing a table that held keys 1 to 3, the next insert gets key 4. The
        // tables have no foreign keys, so the order of deletion does not matter.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Called in finally so the transaction ends and its lock is released whether or not the
      // deletes succeeded.
      super.endTransaction();
    }
  }

  @Override
  public EquipmentDataDao equipmentDao() {
    if (_equipmentDataDao != null) {
      return _equipmentDataDao;
    } else {
      synchronized(this) {
        if(_equipmentDataDao == null) {
          _equipmentDataDao = new EquipmentDataDao_Impl(this);
        }
        return _equipmentDataDao;
      }
    }
  }

  // Same lazy single-instance pattern as equipmentDao, for SceneDataDao.
  @Override
  public SceneDataDao deviceDao() {
    if (_sceneDataDao != null) {
      return _sceneDataDao;
    } else {
      synchronized(this) {
        if(_sceneDataDao == null) {
          _sceneDataDao = new SceneDataDaoImpl(this);
        }
        return _sceneDataDao;
      }
    }
  }

  // Returns the cached UseModeDao, creating it on first use. The lock is this database object, so
  // a first call here may briefly wait on a first call to any other accessor, but the field is
  // still set only once.
  @Override
  public UseModeDao userDao() {
    if (_useModeDao != null) {
      return _useModeDao;
    } else {
      synchronized(this) {
        if(_useModeDao == null) {
          _useModeDao = new UseModeDaoImpl(this);
        }
        return _useModeDao;
      }
    }
  }

  // Returns one ThingDao per database instance. Under concurrent first calls, only the thread that
  // finds the field still null inside the lock constructs it.
  @Override
  public ThingDao modeDao() {
    if (_thingDao != null) {
      return _thingDao;
    } else {
      synchronized(this) {
        if(_thingDao == null) {
          _thingDao = new ThingDaoImpl(this);
        }
        return _thingDao;
      }
    }
  }

  // Lazily creates the MsgMultDataDao and then hands back that same object. After the first
  // successful call, no lock is taken.
  @Override
  public MsgMultDataDao sceneDao() {
    if (_msgMultDataDao != null) {
      return _msgMultDataDao;
    } else {
      synchronized(this) {
        if(_msgMultDataDao == null) {
          _msgMultDataDao = new MsgMultDataDaoImpl(this);
        }
        return _msgMultDataDao;
      }
    }
  }

  // Caches the ReceiveShareDataDao in its volatile field, so a thread that takes the fast path
  // still sees the object fully built.
  @Override
  public ReceiveShareDataDao roomDao() {
    if (_receiveShareDataDao != null) {
      return _receiveShareDataDao;
    } else {
      synchronized(this) {
        if(_receiveShareDataDao == null) {
          _receiveShareDataDao = new ReceiveShareDataDaoImpl(this);
        }
        return _receiveShareDataDao;
      }
    }
  }

  // The last of the seven accessors. It returns the single ScheduleDataDao, built under the shared
  // lock on first use and read without the lock afterwards.
  @Override
  public ScheduleDataDao settingDao() {
    if (_scheduleDataDao != null) {
      return _scheduleDataDao;
    } else {
      synchronized(this) {
        if(_scheduleDataDao == null) {
          _scheduleDataDao = new ScheduleDaoImpl(this);
        }
        return _scheduleDataDao;
      }
    }
  }
}
