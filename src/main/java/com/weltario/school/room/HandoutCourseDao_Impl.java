/*
 * Maps HandoutCourse objects to rows of the handoutCourse table, keyed by the (userId, courseId)
 * pair, and back again. The constructor builds four statements once on the given RoomDatabase: an
 * insert-or-replace, a delete and an update that bind an entity's fields, plus a shared delete
 * that binds the two key values directly. Every write method wraps its statement in a transaction
 * on that same database. The read binds a userId, looks up column positions by name and copies
 * each row into a new HandoutCourse.
 */
package com.weltario.school.room;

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

/**
 * Room implementation of HandoutCourseDao over the `handoutCourse` table, written in the style of
 * VideoCourseFileDao_Impl. The key is the (userId, courseId) pair.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HandoutCourseDao_Impl implements HandoutCourseDao {
  // Every adapter and method runs against this database, so the transactions begun here wrap the
  // adapter calls and cover the whole batch.
  private final RoomDatabase __db;

  // Reused for every insert call; the bind order must follow the column list in its INSERT text.
  private final EntityInsertionAdapter<HandoutCourse> __insertionAdapterOfHandoutCourse;

  // Matches rows only on the key pair, so the other fields of the passed entity play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<HandoutCourse> __deletionAdapterOfHandoutCourse;

  // Binds seven values: the five SET values, then the same key pair again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<HandoutCourse> __updateAdapterOfHandoutCourse;

  // One compiled DELETE, handed out by acquire and returned by release on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndCourseId;

  public HandoutCourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHandoutCourse = new EntityInsertionAdapter<HandoutCourse>(__db) {
      @Override
      public String createQuery() {
        // Saving a second handout of a course inserts its course row again: OR REPLACE overwrites
        // the stored row of that (userId, courseId) pair with the new name, cover and count.
        return "INSERT OR REPLACE INTO `handoutCourse` (`userId`,`courseId`,`totalCount`,`name`,`cover`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HandoutCourse value) {
        // Slots 1 to 5 follow the column order of the INSERT. name and cover are checked for null
        // because bindString does not accept null, so a null field is stored as SQL NULL.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getCourseId());
        stmt.bindLong(3, value.getTotalCount());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
      }
    };
    this.__deletionAdapterOfHandoutCourse = new EntityDeletionOrUpdateAdapter<HandoutCourse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `handoutCourse` WHERE `userId` = ? AND `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HandoutCourse value) {
        // Only the two key columns are bound, matching the two placeholders of the DELETE.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getCourseId());
      }
    };
    this.__updateAdapterOfHandoutCourse = new EntityDeletionOrUpdateAdapter<HandoutCourse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop the statement with an error instead of
        // overwriting another row.
        return "UPDATE OR ABORT `handoutCourse` SET `userId` = ?,`courseId` = ?,`totalCount` = ?,`name` = ?,`cover` = ? WHERE `userId` = ? AND `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HandoutCourse value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getCourseId());
        stmt.bindLong(3, value.getTotalCount());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        // Slots 6 and 7 take the key from the same entity as slots 1 and 2, so this update never
        // moves a row to a new key. For example, an entity with userId 7 and courseId 12 rewrites
        // only the row (7, 12).
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getCourseId());
      }
    };
    this.__preparedStmtOfDeleteByUserIdAndCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM handoutCourse WHERE userId == ? AND courseId == ?";
        return _query;
      }
    };
  }

  // Inserts all given rows in one transaction: either every row is written or none are.
  @Override
  public void insert(final HandoutCourse... hc) {
    // Throws when called from inside a suspending Room transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHandoutCourse.insert(hc);
      // Reached only if the insert did not throw; without this call, endTransaction in the finally
      // block rolls every row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by its primary key within a single transaction.
  @Override
  public void delete(final HandoutCourse... hc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity; an entity with no stored row changes nothing and raises
      // no error.
      __deletionAdapterOfHandoutCourse.handleMultiple(hc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity by its primary key in one transaction and returns the number of rows changed.
  @Override
  public int update(final HandoutCourse... hc) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the rows changed by each entity. For example, three entities of which one has no
      // stored row give 2.
      _total +=__updateAdapterOfHandoutCourse.handleMultiple(hc);
      __db.setTransactionSuccessful();
      // The finally block still runs after this return, so the transaction is committed before the
      // count reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the course row of the user; a null userId deletes nothing.
  @Override
  public void deleteByUserIdAndCourseId(final Long userId, final long courseId) {
    __db.assertNotSuspendingTransaction();
    // The statement must go back through release in the finally block, even on failure, so that
    // later calls can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndCourseId.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, userId);
    }
    _stmt.bindLong(2, courseId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used, so the caller cannot tell whether a row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserIdAndCourseId.release(_stmt);
    }
  }

  // All handout courses of one user; a null userId matches no row.
  @Override
  public List<HandoutCourse> loadAllCoursesByUserId(final Long userId) {
    final String _sql = "SELECT * FROM handoutCourse WHERE userId == ?";
    // A pooled query with one argument slot; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up once by name. A missing column throws here, before any row is
      // read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      // Sized from the row count, so an empty result gives an empty list rather than null.
      final List<HandoutCourse> _result = new ArrayList<HandoutCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HandoutCourse _item;
        final long tmpUserId;
        tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final int tmpTotalCount;
        tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final String tmpName;
        // A NULL column stays null in the object instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          tmpCover = null;
        } else {
          tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item = new HandoutCourse();
        _item.setUserId(tmpUserId);
        _item.setCourseId(tmpCourseId);
        _item.setTotalCount(tmpTotalCount);
        _item.setName(tmpName);
        _item.setCover(tmpCover);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column maps to a long, int or String without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
