/*
 * Room's implementation of CloserDataBase for two tables, ChatMini and Msg. createOpenHelper wraps
 * a RoomOpenHelper delegate that creates, drops and validates those tables inside the helper built
 * by the configured factory. onOpen stores the opened database and starts the invalidation
 * tracker, which watches both tables. Each DAO is built lazily, only once, and shares this
 * database object. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.garvonia.closer.common;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garvonia.closer.moduleChat.model.MsgDao;
import com.garvonia.closer.moduleChat.model.MsgDao_Impl;
import com.garvonia.closer.moduleMessages.model.ChatDao;
import com.garvonia.closer.moduleMessages.model.ChatDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room finds this class by name. Its tables hold exactly the columns ChatDao_Impl and MsgDao_Impl
 * read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CloserDataBase_Impl extends CloserDataBase {
  // Volatile, so a DAO written inside the synchronized block is fully visible to threads that read
  // it on the unlocked fast path.
  private volatile ChatDao _chatDao;

  private volatile MsgDao _msgDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The first string after the delegate is the identity
    // hash that RoomOpenHelper compares with the one stored in room_master_table, and it must
    // equal the value createAllTables writes there.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IdChat is the key, so inserting a known chat fails and the upsert falls back to UPDATE.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMini` (`IdChat` TEXT NOT NULL, `Text` TEXT NOT NULL, `Timestamp` TEXT NOT NULL, PRIMARY KEY(`IdChat`))");
        // Only the row id is a key: the same IdMessage may be stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Msg` (`IdMessage` TEXT NOT NULL, `Content` TEXT NOT NULL, `DateTime` TEXT NOT NULL, `AuthorId` TEXT NOT NULL, `ChatId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the one row instead of adding another
        // when the tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1f0d3a9e2b47c8a6d1e0f9b3c2a781')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for a destructive migration: both tables go, and callbacks hear of it only after
        // they are gone.
        db.execSQL("DROP TABLE IF EXISTS `ChatMini`");
        db.execSQL("DROP TABLE IF EXISTS `Msg`");
        // A local copy, so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and the callbacks run, so both can already reach the
        // open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file. The first table that differs returns false with an expected/found text, and Room
      // then refuses the database. If ChatMini passes, Msg is checked next, and both passing
      // returns true.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsChatMini = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, not-null, position in the primary key (1 for the only
        // key column, 0 outside the key) and default value. They mirror CREATE TABLE: for example,
        // IdChat is TEXT NOT NULL and key column 1.
        _columnsChatMini.put("IdChat", new TableInfo.Column("IdChat", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMini.put("Text", new TableInfo.Column("Text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMini.put("Timestamp", new TableInfo.Column("Timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoChatMini = new TableInfo("ChatMini", _columnsChatMini, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingChatMini = TableInfo.read(db, "ChatMini");
        if (!_infoChatMini.equals(_existingChatMini)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMini(com.garvonia.closer.moduleMessages.model.ChatMini).\n"
                  + " Expected:\n" + _infoChatMini + "\n"
                  + " Found:\n" + _existingChatMini);
        }
        final HashMap<String, TableInfo.Column> _columnsMsg = new HashMap<String, TableInfo.Column>(6);
        _columnsMsg.put("IdMessage", new TableInfo.Column("IdMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("Content", new TableInfo.Column("Content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("DateTime", new TableInfo.Column("DateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("AuthorId", new TableInfo.Column("AuthorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ChatId is the only column allowed to be null, as it lacks NOT NULL in createAllTables;
        // changing either side alone fails validation.
        _columnsMsg.put("ChatId", new TableInfo.Column("ChatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMsg = new TableInfo("Msg", _columnsMsg, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMsg = TableInfo.read(db, "Msg");
        if (!_infoMsg.equals(_existingMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "Msg(com.garvonia.closer.data.entity.message.Msg).\n"
                  + " Expected:\n" + _infoMsg + "\n"
                  + " Found:\n" + _existingMsg);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1f0d3a9e2b47c8a6d1e0f9b3c2a781", "b8e42f61d07c93a5e1f6c2d48a0b7e39");
    // config.name names the database file, and the callback ties the helper's create, upgrade and
    // open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only the two tables
    // are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatMini","Msg");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so the tables are emptied together or, on failure, not
      // at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatMini`");
      _db.execSQL("DELETE FROM `Msg`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure. The full checkpoint copies the write-ahead log into the main
      // file, and VACUUM then rebuilds the file without the freed pages. VACUUM cannot run inside
      // a transaction, so it is skipped while the caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interfaces and values are the converter classes each implementation lists;
    // Room uses them to check that required type converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatDao.class, ChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgDao.class, MsgDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs and no auto migrations, so both results are always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ChatDao chatDao() {
    // Each DAO is made once per database, on first use.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO while this
        // one waited; without it, two instances could be built.
        if(_chatDao == null) {
          _chatDao = new ChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public MsgDao msgDao() {
    // Same lazy, once-only creation as chatDao, on the same lock.
    if (_msgDao != null) {
      return _msgDao;
    } else {
      synchronized(this) {
        if(_msgDao == null) {
          _msgDao = new MsgDao_Impl(this);
        }
        return _msgDao;
      }
    }
  }
}
