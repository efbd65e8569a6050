/*
 * Implements MolitvaDao with SQL on the user_molitve table, mapping rows to MolitvaEntity objects
 * and back. Writes go through prebuilt statements inside a transaction on the shared database.
 * Reads run a query and copy each cursor row into a new list. Every public data method first
 * asserts that it is not inside a suspending transaction.
 */
package com.zenlelor.android.orthodox_calendar_base.model.dao.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MolitvaDaoImpl implements MolitvaDao {
  private final RoomDatabase database;

  // Shared insert statement; INSERT OR REPLACE means inserting an id that already exists
  // overwrites its favorite and group_id.
  private final EntityInsertionAdapter<MolitvaEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<MolitvaEntity> deleteAdapter;

  // Reusable delete statement with one parameter for the favorite flag; each acquire is paired
  // with a release in clearAll.
  private final SharedSQLiteStatement clearAllStatement;

  public MolitvaDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<MolitvaEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_molitve` (`id`,`favorite`,`group_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MolitvaEntity entity) {
        statement.bindLong(1, entity.id);
        final int _tmp;
        // The boolean is stored as a number: true becomes 1 and false becomes 0.
        _tmp = entity.favorite ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.groupId);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MolitvaEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_molitve` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MolitvaEntity entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.clearAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_molitve WHERE favorite = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(MolitvaEntity molitva) {
    database.assertNotSuspendingTransaction();
    // The single insert is wrapped in a transaction; endTransaction in finally rolls back if
    // insert throws before setTransactionSuccessful.
    database.beginTransaction();
    try {
      insertAdapter.insert(molitva);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<MolitvaEntity> getAll() {
    final String _sql = "SELECT * FROM user_molitve";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up by name once and reused for every row; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final List<MolitvaEntity> _result = new ArrayList<MolitvaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MolitvaEntity _item;
        _item = new MolitvaEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // Any non-zero stored value reads as true, so 2 would also give true.
        _item.favorite = _tmp != 0;
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getFavoriteIds() {
    // Only rows stored with favorite 1 are returned; an empty table yields an empty list.
    final String _sql = "SELECT id FROM user_molitve WHERE favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id would be added as a null element rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearAll(final boolean favorite) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
    // Binds 1 for true and 0 for false, matching how insert stores the flag.
    _stmt.bindLong(1, favorite ? 1 : 0);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is returned after the transaction ends, whether the delete succeeded or
      // threw.
      clearAllStatement.release(_stmt);
    }
  }
}
