/*
 * Concrete database behind AppDatabase: it builds the SQLite open helper that creates and checks
 * the single user_molitve table, wires change tracking to that table, and hands out one lazily
 * built MolitvaDao. When the file is opened, the callback creates the table on first use, compares
 * the live schema with the expected one, and records the database handle before notifying
 * registered callbacks. The same hash string is written into room_master_table on creation and
 * passed to RoomOpenHelper, which compares the two on open.
 */
package com.zenlelor.android.orthodox_calendar_base.model.dao.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO; volatile so that the unlocked null check in getMolitvaDao sees a fully built
  // instance published by another thread.
  private volatile MolitvaDao _molitvaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version; RoomOpenHelper calls these hooks during create, open and
    // migration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Columns mirror MolitvaEntity: id is the key, favorite holds 0 or 1 as bound by the DAO's
        // insert, and group_id is a plain integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_molitve` (`id` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Using one fixed id with INSERT OR REPLACE keeps a single hash row even if creation runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c702100724931089d4c270a934b66a9c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the only table, then tells each registered callback that the data was destroyed by
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `user_molitve`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open handle is recorded first so that the invalidation tracker and the callbacks
        // below can use it.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // After a migration, FTS sync triggers are dropped; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape: three non-null INTEGER columns, id at primary-key position 1 and the
        // other two at 0 (outside the key), with no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsUserMolitve = new HashMap<String, TableInfo.Column>(3);
        _columnsUserMolitve.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMolitve.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserMolitve.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMolitve = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMolitve = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMolitve = new TableInfo("user_molitve", _columnsUserMolitve, _foreignKeysUserMolitve, _indicesUserMolitve);
        final TableInfo _existingUserMolitve = TableInfo.read(db, "user_molitve");
        // Any difference, such as a missing or nullable column, fails validation with a message
        // listing the expected and found layouts.
        if (! _infoUserMolitve.equals(_existingUserMolitve)) {
          return new RoomOpenHelper.ValidationResult(false, "user_molitve(com.zenlelor.android.orthodox_calendar_base.model.dao.room.MolitvaEntity).\n"
                  + " Expected:\n" + _infoUserMolitve + "\n"
                  + " Found:\n" + _existingUserMolitve);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c702100724931089d4c270a934b66a9c", "a98fc58241108ff2c0496a77e061314e");
    // The helper uses the configured file name and this callback; the factory from the
    // configuration supplies the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only user_molitve is observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_molitve");
  }

  @Override
  public void clearAllTables() {
    // The delete runs in a transaction; the checkpoint and VACUUM in finally run whether or not it
    // succeeded.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_molitve`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, since SQLite rejects VACUUM
      // inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(MolitvaDao.class, MolitvaDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MolitvaDao getMolitvaDao() {
    // Double-checked locking: a fast path without the lock, then a recheck under the lock so that
    // only one MolitvaDaoImpl is built.
    if (_molitvaDao != null) {
      return _molitvaDao;
    } else {
      synchronized(this) {
        if(_molitvaDao == null) {
          _molitvaDao = new MolitvaDaoImpl(this);
        }
        return _molitvaDao;
      }
    }
  }
}
