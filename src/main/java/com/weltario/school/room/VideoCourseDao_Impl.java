/*
 * Stores VideoCourse objects as rows of the videoCourses table, which has its own id key separate
 * from userId and courseId. The constructor builds four statements once on the given RoomDatabase.
 * The insert lets SQLite choose the id for a new row, while the delete and update adapters locate
 * rows by id alone. The shared delete removes rows by user and course instead. Every write method
 * runs inside a transaction on that same database. The two reads differ only in their WHERE clause
 * and turn each row into a new VideoCourse with the same column-by-name mapping.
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
 * Room implementation of VideoCourseDao over the `videoCourses` table, written in the style of
 * VideoCourseFileDao_Impl. SQL strings, bind indices and cursor column names must match the
 * VideoCourse entity's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCourseDao_Impl implements VideoCourseDao {
  // The database that all adapters and transactions in this class use; each write method begins
  // and ends its transaction on it.
  private final RoomDatabase __db;

  // Reused by every insert call; slot 1 is the id that nullif turns into NULL when it is 0.
  private final EntityInsertionAdapter<VideoCourse> __insertionAdapterOfVideoCourse;

  // Matches on id only. A VideoCourse still holding id 0, because it was never read back after
  // insert, matches no stored row.
  private final EntityDeletionOrUpdateAdapter<VideoCourse> __deletionAdapterOfVideoCourse;

  // Matches on id only, so userId, courseId and pid can all be changed through it; the id itself
  // stays the same because slots 1 and 8 bind the same value.
  private final EntityDeletionOrUpdateAdapter<VideoCourse> __updateAdapterOfVideoCourse;

  // One compiled DELETE that removes rows by user and course rather than by id, so it can remove
  // several rows in one call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndCourseId;

  public VideoCourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoCourse = new EntityInsertionAdapter<VideoCourse>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes through nullif as NULL, so SQLite assigns a fresh key to a new row.
        // A row read back from the table keeps its id, and OR REPLACE writes it over the stored one.
        return "INSERT OR REPLACE INTO `videoCourses` (`id`,`userId`,`courseId`,`pid`,`totalCount`,`cover`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourse value) {
        // Slots 1 to 7 follow the INSERT column order: id, userId, courseId, pid, totalCount,
        // cover, name. cover and name are null-checked because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCourseId());
        stmt.bindLong(4, value.getPid());
        stmt.bindLong(5, value.getTotalCount());
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.__deletionAdapterOfVideoCourse = new EntityDeletionOrUpdateAdapter<VideoCourse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `videoCourses` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVideoCourse = new EntityDeletionOrUpdateAdapter<VideoCourse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop the statement with an error instead of
        // replacing another row.
        return "UPDATE OR ABORT `videoCourses` SET `id` = ?,`userId` = ?,`courseId` = ?,`pid` = ?,`totalCount` = ?,`cover` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourse value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getCourseId());
        stmt.bindLong(4, value.getPid());
        stmt.bindLong(5, value.getTotalCount());
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // Slot 8 fills the WHERE clause. For example, an entity with id 15 rewrites only row 15,
        // including its userId and courseId columns.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByUserIdAndCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM videoCourses WHERE userId == ? AND courseId == ?";
        return _query;
      }
    };
  }

  // Inserts all given rows in one transaction: either every row is written or none are.
  @Override
  public void insert(final VideoCourse... hc) {
    // Throws when called from inside a suspending Room transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoCourse.insert(hc);
      // Skipped if the insert throws, so endTransaction rolls back every row of the batch, not
      // just the failing one.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by its primary key within a single transaction.
  @Override
  public void delete(final VideoCourse... hc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per entity by id; an entity whose id has no stored row is passed over
      // without error.
      __deletionAdapterOfVideoCourse.handleMultiple(hc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity by its primary key in one transaction and returns the number of rows changed.
  @Override
  public int update(final VideoCourse... hc) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the rows changed per entity. For example, entities with ids 3, 4 and 0, where only 3
      // and 4 exist, give 2.
      _total +=__updateAdapterOfVideoCourse.handleMultiple(hc);
      __db.setTransactionSuccessful();
      // The finally block runs after this return, so the commit happens before the caller gets the
      // count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of one course for the user; a null userId deletes nothing.
  @Override
  public void deleteByUserIdAndCourseId(final Long userId, final long courseId) {
    __db.assertNotSuspendingTransaction();
    // This shared statement must be released in the finally block so that a later call can acquire
    // it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndCourseId.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, userId);
    }
    _stmt.bindLong(2, courseId);
    __db.beginTransaction();
    try {
      // Every row matching both values is removed, and the count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed out again while this
      // transaction is still open.
      __preparedStmtOfDeleteByUserIdAndCourseId.release(_stmt);
    }
  }

  // All cached courses of one user; a null userId matches no row.
  @Override
  public List<VideoCourse> loadAllCoursesByUserId(final Long userId) {
    final String _sql = "SELECT * FROM videoCourses WHERE userId == ?";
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
      // Column positions are looked up once by name. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from the row count, so no rows give an empty list.
      final List<VideoCourse> _result = new ArrayList<VideoCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoCourse _item;
        final int tmpId;
        // id is read with getInt, while userId, courseId and pid are read with getLong, matching
        // the setters the values are passed to.
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final long tmpUserId;
        tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final int tmpTotalCount;
        tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final String tmpCover;
        // A NULL cover or name stays null in the object instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfCover)) {
          tmpCover = null;
        } else {
          tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Filled through setters after the no-argument constructor, so the id read back is kept
        // and a later update or delete can find this row.
        _item = new VideoCourse();
        _item.setId(tmpId);
        _item.setUserId(tmpUserId);
        _item.setCourseId(tmpCourseId);
        _item.setPid(tmpPid);
        _item.setTotalCount(tmpTotalCount);
        _item.setCover(tmpCover);
        _item.setName(tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The user's rows of one course; empty, never null, when nothing matches.
  @Override
  public List<VideoCourse> queryByCourseId(final Long userId, final long courseId) {
    final String _sql = "SELECT * FROM videoCourses WHERE userId == ? AND courseId == ?";
    // Two argument slots: userId in slot 1, courseId in slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    // courseId is a plain long, so it needs no null check, unlike userId above. A null userId
    // still makes the whole query match nothing.
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    // The same cursor handling and row mapping as loadAllCoursesByUserId, so a column change must
    // be made in both methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // No rows give an empty list, not null.
      final List<VideoCourse> _result = new ArrayList<VideoCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoCourse _item;
        final int tmpId;
        // The same column reads as in loadAllCoursesByUserId: getInt for id and getLong for the
        // other numeric keys.
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final long tmpUserId;
        tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final int tmpTotalCount;
        tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final String tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          tmpCover = null;
        } else {
          tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Each row becomes its own new VideoCourse, so changing one item in the returned list does
        // not affect another.
        _item = new VideoCourse();
        _item.setId(tmpId);
        _item.setUserId(tmpUserId);
        _item.setCourseId(tmpCourseId);
        _item.setPid(tmpPid);
        _item.setTotalCount(tmpTotalCount);
        _item.setCover(tmpCover);
        _item.setName(tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal and the
      // failing path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column maps to a long, int or String without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
