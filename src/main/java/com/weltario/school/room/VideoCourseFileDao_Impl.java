/*
 * Stores VideoCourseFile records in the videoCourseFiles table and reads them back, filtered by
 * user id together with course, video or download status. Writes go through adapters and one
 * shared statement built in the constructor. Each of them turns an entity's getters, or raw key
 * values, into arguments bound in the exact column order of its SQL. Each write method runs inside
 * its own transaction that either commits fully or rolls back. Each read method borrows a pooled
 * query object, binds its keys, walks the cursor and rebuilds one entity per row through setters.
 * It then closes the cursor and releases the query in a finally block. All members share the one
 * RoomDatabase handle, and the class keeps no other state between calls.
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
 * The class implements every data access method of VideoCourseFileDao against the single
 * videoCourseFiles table. Unchecked and deprecation warnings are silenced for the whole class, not
 * for single members.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCourseFileDao_Impl implements VideoCourseFileDao {
  // The single database handle used by every adapter, statement and query below. All transactions
  // and cursors in this class are opened on it.
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE SQL and the binding for insert(). As a shared statement, the
  // library hands the same compiled statement out again on later calls.
  private final EntityInsertionAdapter<VideoCourseFile> __insertionAdapterOfVideoCourseFile;

  // Deletes by primary key only. Of the whole entity, only getId() is ever bound, so the other
  // fields do not affect which row goes.
  private final EntityDeletionOrUpdateAdapter<VideoCourseFile> __deletionAdapterOfVideoCourseFile;

  // Rewrites all twenty columns of the row whose id matches. It is used only by update().
  private final EntityDeletionOrUpdateAdapter<VideoCourseFile> __updateAdapterOfVideoCourseFile;

  // A reusable compiled DELETE keyed on uid and courseId. Each acquire() in
  // deleteByUserIdAndCourseId must be paired with a release(), or later calls lose the cached
  // statement and compile a new one each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndCourseId;

  // Only stores the handle and builds the adapters. Each adapter gives its SQL through
  // createQuery() and its arguments through bind(), and the library compiles that SQL when a
  // statement is first acquired, not here.
  public VideoCourseFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoCourseFile = new EntityInsertionAdapter<VideoCourseFile>(__db) {
      @Override
      public String createQuery() {
        // There are twenty columns and twenty placeholders, and bind() must fill indexes 1 to 20
        // in this exact order. nullif(?, 0) turns an id of 0 into NULL, while any other id is
        // stored as given. When id is the table's INTEGER PRIMARY KEY, SQLite then assigns a fresh
        // row id to an entity whose id is 0. OR REPLACE means a row that clashes on a unique key,
        // such as an existing id, is deleted and replaced rather than rejected.
        return "INSERT OR REPLACE INTO `videoCourseFiles` (`id`,`videoId`,`nodeId`,`seriesType`,`uid`,`pid`,`courseId`,`comboType`,`name`,`bannerImg`,`teacherName`,`teacherDesc`,`chaptersName`,`nodeName`,`nodeCount`,`size`,`courseTime`,`downloadStatus`,`progress`,`filePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseFile value) {
        // Index 1 feeds nullif in the SQL. The check for id 0 therefore happens in the database,
        // not in Java.
        stmt.bindLong(1, value.getId());
        // Each nullable String column is checked first. A missing value is written as SQL NULL
        // instead of being passed to bindString.
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        // Numeric getters are bound directly with bindLong. int values widen to long without loss,
        // and these columns can never receive NULL from this path.
        stmt.bindLong(3, value.getNodeId());
        stmt.bindLong(4, value.getSeriesType());
        // uid and courseId are bound as plain longs. Every stored row therefore has concrete
        // values for the two keys that the read queries and the bulk delete filter on.
        stmt.bindLong(5, value.getUid());
        stmt.bindLong(6, value.getPid());
        stmt.bindLong(7, value.getCourseId());
        stmt.bindLong(8, value.getComboType());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getBannerImg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBannerImg());
        }
        if (value.getTeacherName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTeacherName());
        }
        if (value.getTeacherDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTeacherDesc());
        }
        if (value.getChaptersName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChaptersName());
        }
        if (value.getNodeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNodeName());
        }
        stmt.bindLong(15, value.getNodeCount());
        // size is the only floating-point column and the only one bound with bindDouble. The read
        // methods read it back with getDouble.
        stmt.bindDouble(16, value.getSize());
        stmt.bindLong(17, value.getCourseTime());
        // downloadStatus is free text. The read queries compare it with the literal 'completion',
        // so a row stored with NULL here matches neither the finished nor the unfinished queries.
        if (value.getDownloadStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDownloadStatus());
        }
        // progress is bound as a long like the other numeric fields. The same value comes back
        // through getInt in the read methods.
        stmt.bindLong(19, value.getProgress());
        if (value.getFilePath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFilePath());
        }
      }
    };
    // The DELETE used by delete() is built on the same handle as the other adapters.
    this.__deletionAdapterOfVideoCourseFile = new EntityDeletionOrUpdateAdapter<VideoCourseFile>(__db) {
      @Override
      public String createQuery() {
        // Only the key is compared, so the passed entity's other fields may differ from the stored
        // row. An id with no stored row deletes nothing and raises no error.
        return "DELETE FROM `videoCourseFiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseFile value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Used only by update(). A passed entity whose id has no stored row changes nothing and adds 0
    // to the count.
    this.__updateAdapterOfVideoCourseFile = new EntityDeletionOrUpdateAdapter<VideoCourseFile>(__db) {
      @Override
      public String createQuery() {
        // There are twenty-one placeholders: indexes 1 to 20 set every column, and index 21
        // selects the row. OR REPLACE means that if the new values collide with a unique key held
        // by a different row, that other row is deleted so this update can go ahead.
        return "UPDATE OR REPLACE `videoCourseFiles` SET `id` = ?,`videoId` = ?,`nodeId` = ?,`seriesType` = ?,`uid` = ?,`pid` = ?,`courseId` = ?,`comboType` = ?,`name` = ?,`bannerImg` = ?,`teacherName` = ?,`teacherDesc` = ?,`chaptersName` = ?,`nodeName` = ?,`nodeCount` = ?,`size` = ?,`courseTime` = ?,`downloadStatus` = ?,`progress` = ?,`filePath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseFile value) {
        // id is written back to itself, since index 1 and index 21 both bind getId(), so an update
        // never moves a row to a new key. Unlike insert there is no nullif here. An entity with id
        // 0 therefore updates only a stored row whose id really is 0.
        stmt.bindLong(1, value.getId());
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        // From here to index 20 the binding matches the insertion adapter column for column. A
        // column added to the table must be added to both SQL strings and both bind methods at
        // matching indexes.
        stmt.bindLong(3, value.getNodeId());
        stmt.bindLong(4, value.getSeriesType());
        stmt.bindLong(5, value.getUid());
        stmt.bindLong(6, value.getPid());
        stmt.bindLong(7, value.getCourseId());
        stmt.bindLong(8, value.getComboType());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getBannerImg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBannerImg());
        }
        if (value.getTeacherName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTeacherName());
        }
        if (value.getTeacherDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTeacherDesc());
        }
        if (value.getChaptersName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChaptersName());
        }
        if (value.getNodeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNodeName());
        }
        stmt.bindLong(15, value.getNodeCount());
        stmt.bindDouble(16, value.getSize());
        stmt.bindLong(17, value.getCourseTime());
        if (value.getDownloadStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDownloadStatus());
        }
        stmt.bindLong(19, value.getProgress());
        if (value.getFilePath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFilePath());
        }
        // This is the WHERE key. It must stay last, after the twenty SET values, or every argument
        // shifts onto the wrong column.
        stmt.bindLong(21, value.getId());
      }
    };
    // Unlike the two adapters, this statement binds no entity. The caller binds uid and courseId
    // directly.
    this.__preparedStmtOfDeleteByUserIdAndCourseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats '==' the same as '='. With a NULL argument the comparison is never true,
        // so nothing is deleted.
        String _query = "DELETE FROM videoCourseFiles WHERE uid == ? AND courseId == ? ";
        return _query;
      }
    };
  }

  // Stores each given entity. A row whose key is already taken is replaced rather than duplicated.
  @Override
  public void insert(final VideoCourseFile... videoCourseFiles) {
    // Throws IllegalStateException when this thread is inside a suspending (coroutine)
    // transaction, because the blocking begin and end calls below belong on a plain thread.
    __db.assertNotSuspendingTransaction();
    // All elements of the varargs array go into one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      // Inserts the elements in array order, and no row ids are returned. An empty array inserts
      // nothing and commits an empty transaction.
      __insertionAdapterOfVideoCourseFile.insert(videoCourseFiles);
      __db.setTransactionSuccessful();
    } finally {
      // This runs on success and on failure alike. Without it the transaction would stay open on
      // this connection.
      __db.endTransaction();
    }
  }

  // Removes the rows whose ids match the given entities, all in one transaction.
  @Override
  public void delete(final VideoCourseFile... videoCourseFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds each element's id and runs the DELETE once per element. The summed count of removed
      // rows is discarded, so callers cannot tell whether any row existed.
      __deletionAdapterOfVideoCourseFile.handleMultiple(videoCourseFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites stored rows by id and returns how many rows changed.
  @Override
  public int update(final VideoCourseFile... videoCourseFiles) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    // If handleMultiple throws, nothing is returned, and every row already updated in this call is
    // rolled back.
    __db.beginTransaction();
    try {
      // handleMultiple returns the sum of rows changed across all elements. For example, three
      // entities where one has no stored row give 2.
      _total +=__updateAdapterOfVideoCourseFile.handleMultiple(videoCourseFiles);
      __db.setTransactionSuccessful();
      // The count is returned from inside try. The finally block still ends, and so commits, the
      // transaction before the caller receives the value.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Bulk-deletes one user's rows for a course without loading them first. courseId is a primitive
  // here, while userId may be null.
  @Override
  public void deleteByUserIdAndCourseId(final Long userId, final long courseId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. Its arguments are bound before the transaction opens,
    // and the finally block hands it back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndCourseId.acquire();
    // A null userId binds NULL, and uid == NULL is never true in SQL, so the call then deletes no
    // rows.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, userId);
    }
    _stmt.bindLong(2, courseId);
    // The transaction wraps a single statement and commits only if executeUpdateDelete returns
    // normally.
    __db.beginTransaction();
    try {
      // The number of deleted rows is dropped, since the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow every acquire(). Skipping it leaves the statement marked as in use,
      // and each later call would compile a fresh one.
      __preparedStmtOfDeleteByUserIdAndCourseId.release(_stmt);
    }
  }

  // Returns how many completed rows a user has for one course.
  @Override
  public long queryCountByCourseIdAndFinished(final Long userId, final Long courseId) {
    // Counts only rows whose downloadStatus equals the literal 'completion'. For example, four
    // rows for the same user and course with statuses 'completion', 'completion', NULL and 'x'
    // give 2.
    final String _sql = "SELECT COUNT(*) FROM videoCourseFiles WHERE uid == ? AND courseId == ? AND 'completion' == downloadStatus";
    // Takes a pooled query object sized for two arguments. It goes back to the pool in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId or courseId binds NULL. Because comparisons with NULL are never true, the
    // count is then 0.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, courseId);
    }
    // The check comes after binding, which only fills the pooled object, and before the first
    // database access.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, with no copy made first. null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) yields exactly one row even when nothing matches, so column 0 normally holds the
      // count. The 0L branch covers only a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Both cleanups run even when reading throws, so neither the cursor nor the pooled query
      // object is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all of a user's rows for one video.
  @Override
  public List<VideoCourseFile> queryByVid(final Long userId, final String videoId) {
    // Nothing here limits the match to one row, so a list is returned that may be empty. There is
    // no ORDER BY, so callers should not rely on the order of rows.
    final String _sql = "SELECT * FROM videoCourseFiles WHERE uid == ? AND videoId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    // videoId is bound as text. A null videoId makes the WHERE clause false for every row, which
    // gives an empty list.
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row. A
      // name missing from SELECT * makes getColumnIndexOrThrow throw, which signals that the table
      // and this class disagree on the schema.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfComboType = CursorUtil.getColumnIndexOrThrow(_cursor, "comboType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImg");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherDesc");
      final int _cursorIndexOfChaptersName = CursorUtil.getColumnIndexOrThrow(_cursor, "chaptersName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfNodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeCount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfCourseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // The list is presized to the cursor's row count, so adding mapped rows never has to grow
      // it.
      final List<VideoCourseFile> _result = new ArrayList<VideoCourseFile>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row exactly once. An empty result
      // skips the loop and returns an empty, non-null list.
      while(_cursor.moveToNext()) {
        final VideoCourseFile _item;
        final int tmpId;
        // id is read as an int here, though it is bound with bindLong on write.
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final String tmpVideoId;
        // String columns are tested with isNull first, so a stored NULL comes back as Java null
        // rather than as text.
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          tmpVideoId = null;
        } else {
          tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final long tmpNodeId;
        // Numeric columns are read without a NULL check into primitives, so a NULL in them cannot
        // come back as null.
        tmpNodeId = _cursor.getLong(_cursorIndexOfNodeId);
        final int tmpSeriesType;
        tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final long tmpUid;
        tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final int tmpComboType;
        tmpComboType = _cursor.getInt(_cursorIndexOfComboType);
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String tmpBannerImg;
        if (_cursor.isNull(_cursorIndexOfBannerImg)) {
          tmpBannerImg = null;
        } else {
          tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
        }
        final String tmpTeacherName;
        if (_cursor.isNull(_cursorIndexOfTeacherName)) {
          tmpTeacherName = null;
        } else {
          tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        }
        final String tmpTeacherDesc;
        if (_cursor.isNull(_cursorIndexOfTeacherDesc)) {
          tmpTeacherDesc = null;
        } else {
          tmpTeacherDesc = _cursor.getString(_cursorIndexOfTeacherDesc);
        }
        final String tmpChaptersName;
        if (_cursor.isNull(_cursorIndexOfChaptersName)) {
          tmpChaptersName = null;
        } else {
          tmpChaptersName = _cursor.getString(_cursorIndexOfChaptersName);
        }
        final String tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          tmpNodeName = null;
        } else {
          tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        final int tmpNodeCount;
        tmpNodeCount = _cursor.getInt(_cursorIndexOfNodeCount);
        final double tmpSize;
        // size is read with getDouble, matching bindDouble on write.
        tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final long tmpCourseTime;
        tmpCourseTime = _cursor.getLong(_cursorIndexOfCourseTime);
        final String tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          tmpDownloadStatus = null;
        } else {
          tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        final int tmpProgress;
        tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          tmpFilePath = null;
        } else {
          tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // The entity is built with its no-argument constructor, then filled through one setter per
        // column in the table's column order.
        _item = new VideoCourseFile();
        _item.setId(tmpId);
        _item.setVideoId(tmpVideoId);
        _item.setNodeId(tmpNodeId);
        _item.setSeriesType(tmpSeriesType);
        _item.setUid(tmpUid);
        _item.setPid(tmpPid);
        _item.setCourseId(tmpCourseId);
        _item.setComboType(tmpComboType);
        _item.setName(tmpName);
        _item.setBannerImg(tmpBannerImg);
        _item.setTeacherName(tmpTeacherName);
        _item.setTeacherDesc(tmpTeacherDesc);
        _item.setChaptersName(tmpChaptersName);
        _item.setNodeName(tmpNodeName);
        _item.setNodeCount(tmpNodeCount);
        _item.setSize(tmpSize);
        _item.setCourseTime(tmpCourseTime);
        _item.setDownloadStatus(tmpDownloadStatus);
        _item.setProgress(tmpProgress);
        _item.setFilePath(tmpFilePath);
        _result.add(_item);
      }
      // The caller owns the returned list. The cursor it came from is already closed when the
      // caller receives it.
      return _result;
    } finally {
      _cursor.close();
      // After this line _statement is back in the shared pool and must not be touched again.
      _statement.release();
    }
  }

  // Returns a user's rows for one video within one course.
  @Override
  public List<VideoCourseFile> queryByVidAndCourseId(final Long userId, final String videoId,
      final Long courseId) {
    // Narrows queryByVid to one course. The three placeholders are bound in the order uid,
    // videoId, courseId.
    final String _sql = "SELECT * FROM videoCourseFiles WHERE uid == ? AND videoId == ? AND courseId == ?";
    // The 3 passed to acquire must equal the number of '?' in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    // A null courseId alone is enough to return an empty list, because any NULL argument makes its
    // comparison fail for every row.
    _argIndex = 3;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row mapping matches queryByVid column for column. A column added to the table needs
      // the same change in each list query here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfComboType = CursorUtil.getColumnIndexOrThrow(_cursor, "comboType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImg");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherDesc");
      final int _cursorIndexOfChaptersName = CursorUtil.getColumnIndexOrThrow(_cursor, "chaptersName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfNodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeCount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfCourseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final List<VideoCourseFile> _result = new ArrayList<VideoCourseFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoCourseFile _item;
        final int tmpId;
        // This id can be passed back unchanged through delete() or update() to address the same
        // row.
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final String tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          tmpVideoId = null;
        } else {
          tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final long tmpNodeId;
        tmpNodeId = _cursor.getLong(_cursorIndexOfNodeId);
        final int tmpSeriesType;
        tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final long tmpUid;
        tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final int tmpComboType;
        tmpComboType = _cursor.getInt(_cursorIndexOfComboType);
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String tmpBannerImg;
        if (_cursor.isNull(_cursorIndexOfBannerImg)) {
          tmpBannerImg = null;
        } else {
          tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
        }
        final String tmpTeacherName;
        if (_cursor.isNull(_cursorIndexOfTeacherName)) {
          tmpTeacherName = null;
        } else {
          tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        }
        final String tmpTeacherDesc;
        if (_cursor.isNull(_cursorIndexOfTeacherDesc)) {
          tmpTeacherDesc = null;
        } else {
          tmpTeacherDesc = _cursor.getString(_cursorIndexOfTeacherDesc);
        }
        final String tmpChaptersName;
        if (_cursor.isNull(_cursorIndexOfChaptersName)) {
          tmpChaptersName = null;
        } else {
          tmpChaptersName = _cursor.getString(_cursorIndexOfChaptersName);
        }
        final String tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          tmpNodeName = null;
        } else {
          tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        final int tmpNodeCount;
        tmpNodeCount = _cursor.getInt(_cursorIndexOfNodeCount);
        final double tmpSize;
        tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final long tmpCourseTime;
        tmpCourseTime = _cursor.getLong(_cursorIndexOfCourseTime);
        final String tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          tmpDownloadStatus = null;
        } else {
          tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        final int tmpProgress;
        tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          tmpFilePath = null;
        } else {
          tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item = new VideoCourseFile();
        _item.setId(tmpId);
        _item.setVideoId(tmpVideoId);
        _item.setNodeId(tmpNodeId);
        _item.setSeriesType(tmpSeriesType);
        _item.setUid(tmpUid);
        _item.setPid(tmpPid);
        _item.setCourseId(tmpCourseId);
        _item.setComboType(tmpComboType);
        _item.setName(tmpName);
        _item.setBannerImg(tmpBannerImg);
        _item.setTeacherName(tmpTeacherName);
        _item.setTeacherDesc(tmpTeacherDesc);
        _item.setChaptersName(tmpChaptersName);
        _item.setNodeName(tmpNodeName);
        _item.setNodeCount(tmpNodeCount);
        _item.setSize(tmpSize);
        _item.setCourseTime(tmpCourseTime);
        _item.setDownloadStatus(tmpDownloadStatus);
        _item.setProgress(tmpProgress);
        _item.setFilePath(tmpFilePath);
        _result.add(_item);
      }
      // The list is empty, not null, when the user has no row for that video and course.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the completed rows of one user for one video.
  @Override
  public List<VideoCourseFile> queryByVidAndFinished(final Long userId, final String videoId) {
    // The literal sits on the left of '==', which compares the same as downloadStatus ==
    // 'completion'. Under SQLite's default binary collation the match is exact and case-sensitive,
    // so 'Completion' would not match.
    final String _sql = "SELECT * FROM videoCourseFiles WHERE uid == ? AND videoId == ? AND 'completion' == downloadStatus";
    // Two arguments for two placeholders. The status value is written into the SQL, not bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfComboType = CursorUtil.getColumnIndexOrThrow(_cursor, "comboType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImg");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherDesc");
      final int _cursorIndexOfChaptersName = CursorUtil.getColumnIndexOrThrow(_cursor, "chaptersName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfNodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeCount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfCourseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // An empty list, not null, is returned when the video has no completed row.
      final List<VideoCourseFile> _result = new ArrayList<VideoCourseFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoCourseFile _item;
        final int tmpId;
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final String tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          tmpVideoId = null;
        } else {
          tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final long tmpNodeId;
        tmpNodeId = _cursor.getLong(_cursorIndexOfNodeId);
        final int tmpSeriesType;
        tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final long tmpUid;
        tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final int tmpComboType;
        tmpComboType = _cursor.getInt(_cursorIndexOfComboType);
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String tmpBannerImg;
        if (_cursor.isNull(_cursorIndexOfBannerImg)) {
          tmpBannerImg = null;
        } else {
          tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
        }
        final String tmpTeacherName;
        if (_cursor.isNull(_cursorIndexOfTeacherName)) {
          tmpTeacherName = null;
        } else {
          tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        }
        final String tmpTeacherDesc;
        if (_cursor.isNull(_cursorIndexOfTeacherDesc)) {
          tmpTeacherDesc = null;
        } else {
          tmpTeacherDesc = _cursor.getString(_cursorIndexOfTeacherDesc);
        }
        final String tmpChaptersName;
        if (_cursor.isNull(_cursorIndexOfChaptersName)) {
          tmpChaptersName = null;
        } else {
          tmpChaptersName = _cursor.getString(_cursorIndexOfChaptersName);
        }
        final String tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          tmpNodeName = null;
        } else {
          tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        final int tmpNodeCount;
        tmpNodeCount = _cursor.getInt(_cursorIndexOfNodeCount);
        final double tmpSize;
        tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final long tmpCourseTime;
        tmpCourseTime = _cursor.getLong(_cursorIndexOfCourseTime);
        final String tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          tmpDownloadStatus = null;
        } else {
          // Every row returned here holds 'completion', because the WHERE clause filters on it.
          tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        final int tmpProgress;
        tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          tmpFilePath = null;
        } else {
          tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item = new VideoCourseFile();
        _item.setId(tmpId);
        _item.setVideoId(tmpVideoId);
        _item.setNodeId(tmpNodeId);
        _item.setSeriesType(tmpSeriesType);
        _item.setUid(tmpUid);
        _item.setPid(tmpPid);
        _item.setCourseId(tmpCourseId);
        _item.setComboType(tmpComboType);
        _item.setName(tmpName);
        _item.setBannerImg(tmpBannerImg);
        _item.setTeacherName(tmpTeacherName);
        _item.setTeacherDesc(tmpTeacherDesc);
        _item.setChaptersName(tmpChaptersName);
        _item.setNodeName(tmpNodeName);
        _item.setNodeCount(tmpNodeCount);
        _item.setSize(tmpSize);
        _item.setCourseTime(tmpCourseTime);
        _item.setDownloadStatus(tmpDownloadStatus);
        _item.setProgress(tmpProgress);
        _item.setFilePath(tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a user's rows whose download status differs from the given status.
  @Override
  public List<VideoCourseFile> loadAllByDownloadStatus(final Long userId,
      final String status) {
    // The comparison is '!=', so the passed status is excluded, not selected. Rows with NULL
    // downloadStatus are left out as well, because NULL != 'x' is NULL, not true. For example,
    // statuses 'x', 'y' and NULL queried with status 'x' return only the 'y' row.
    final String _sql = "SELECT * FROM videoCourseFiles WHERE uid == ? AND downloadStatus != ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    // A null status binds NULL. downloadStatus != NULL is never true, so the list comes back
    // empty.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping is the same as in the other list queries, and only the WHERE clause differs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfComboType = CursorUtil.getColumnIndexOrThrow(_cursor, "comboType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImg");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherDesc");
      final int _cursorIndexOfChaptersName = CursorUtil.getColumnIndexOrThrow(_cursor, "chaptersName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfNodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeCount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfCourseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final List<VideoCourseFile> _result = new ArrayList<VideoCourseFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoCourseFile _item;
        final int tmpId;
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final String tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          tmpVideoId = null;
        } else {
          tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final long tmpNodeId;
        tmpNodeId = _cursor.getLong(_cursorIndexOfNodeId);
        final int tmpSeriesType;
        tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final long tmpUid;
        tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final int tmpComboType;
        tmpComboType = _cursor.getInt(_cursorIndexOfComboType);
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String tmpBannerImg;
        if (_cursor.isNull(_cursorIndexOfBannerImg)) {
          tmpBannerImg = null;
        } else {
          tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
        }
        final String tmpTeacherName;
        if (_cursor.isNull(_cursorIndexOfTeacherName)) {
          tmpTeacherName = null;
        } else {
          tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        }
        final String tmpTeacherDesc;
        if (_cursor.isNull(_cursorIndexOfTeacherDesc)) {
          tmpTeacherDesc = null;
        } else {
          tmpTeacherDesc = _cursor.getString(_cursorIndexOfTeacherDesc);
        }
        final String tmpChaptersName;
        if (_cursor.isNull(_cursorIndexOfChaptersName)) {
          tmpChaptersName = null;
        } else {
          tmpChaptersName = _cursor.getString(_cursorIndexOfChaptersName);
        }
        final String tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          tmpNodeName = null;
        } else {
          tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        final int tmpNodeCount;
        tmpNodeCount = _cursor.getInt(_cursorIndexOfNodeCount);
        final double tmpSize;
        tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final long tmpCourseTime;
        tmpCourseTime = _cursor.getLong(_cursorIndexOfCourseTime);
        final String tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          tmpDownloadStatus = null;
        } else {
          // For rows returned here this is never null and never equal to the passed status.
          tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        final int tmpProgress;
        tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          tmpFilePath = null;
        } else {
          tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item = new VideoCourseFile();
        _item.setId(tmpId);
        _item.setVideoId(tmpVideoId);
        _item.setNodeId(tmpNodeId);
        _item.setSeriesType(tmpSeriesType);
        _item.setUid(tmpUid);
        _item.setPid(tmpPid);
        _item.setCourseId(tmpCourseId);
        _item.setComboType(tmpComboType);
        _item.setName(tmpName);
        _item.setBannerImg(tmpBannerImg);
        _item.setTeacherName(tmpTeacherName);
        _item.setTeacherDesc(tmpTeacherDesc);
        _item.setChaptersName(tmpChaptersName);
        _item.setNodeName(tmpNodeName);
        _item.setNodeCount(tmpNodeCount);
        _item.setSize(tmpSize);
        _item.setCourseTime(tmpCourseTime);
        _item.setDownloadStatus(tmpDownloadStatus);
        _item.setProgress(tmpProgress);
        _item.setFilePath(tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a user's rows that are not marked completed.
  @Override
  public List<VideoCourseFile> loadAllByUnfinished(final Long userId) {
    // Works like loadAllByDownloadStatus with 'completion' fixed in the SQL, returning rows whose
    // status is any other text. A row stored with NULL downloadStatus is not returned, because
    // 'completion' != NULL is NULL. Such a row counts as neither finished nor unfinished.
    final String _sql = "SELECT * FROM videoCourseFiles WHERE uid == ? AND 'completion' != downloadStatus ";
    // The only argument is the user id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId makes the single comparison fail for every row, which gives an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfComboType = CursorUtil.getColumnIndexOrThrow(_cursor, "comboType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImg");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherDesc");
      final int _cursorIndexOfChaptersName = CursorUtil.getColumnIndexOrThrow(_cursor, "chaptersName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfNodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeCount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfCourseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // Presized to the number of this user's rows that are not completed.
      final List<VideoCourseFile> _result = new ArrayList<VideoCourseFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoCourseFile _item;
        final int tmpId;
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final String tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          tmpVideoId = null;
        } else {
          tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final long tmpNodeId;
        tmpNodeId = _cursor.getLong(_cursorIndexOfNodeId);
        final int tmpSeriesType;
        tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final long tmpUid;
        tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final int tmpComboType;
        tmpComboType = _cursor.getInt(_cursorIndexOfComboType);
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String tmpBannerImg;
        if (_cursor.isNull(_cursorIndexOfBannerImg)) {
          tmpBannerImg = null;
        } else {
          tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
        }
        final String tmpTeacherName;
        if (_cursor.isNull(_cursorIndexOfTeacherName)) {
          tmpTeacherName = null;
        } else {
          tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        }
        final String tmpTeacherDesc;
        if (_cursor.isNull(_cursorIndexOfTeacherDesc)) {
          tmpTeacherDesc = null;
        } else {
          tmpTeacherDesc = _cursor.getString(_cursorIndexOfTeacherDesc);
        }
        final String tmpChaptersName;
        if (_cursor.isNull(_cursorIndexOfChaptersName)) {
          tmpChaptersName = null;
        } else {
          tmpChaptersName = _cursor.getString(_cursorIndexOfChaptersName);
        }
        final String tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          tmpNodeName = null;
        } else {
          tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        final int tmpNodeCount;
        tmpNodeCount = _cursor.getInt(_cursorIndexOfNodeCount);
        final double tmpSize;
        tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final long tmpCourseTime;
        tmpCourseTime = _cursor.getLong(_cursorIndexOfCourseTime);
        final String tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          tmpDownloadStatus = null;
        } else {
          // For rows returned here this is never 'completion' and never null.
          tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        final int tmpProgress;
        tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          tmpFilePath = null;
        } else {
          tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item = new VideoCourseFile();
        _item.setId(tmpId);
        _item.setVideoId(tmpVideoId);
        _item.setNodeId(tmpNodeId);
        _item.setSeriesType(tmpSeriesType);
        _item.setUid(tmpUid);
        _item.setPid(tmpPid);
        _item.setCourseId(tmpCourseId);
        _item.setComboType(tmpComboType);
        _item.setName(tmpName);
        _item.setBannerImg(tmpBannerImg);
        _item.setTeacherName(tmpTeacherName);
        _item.setTeacherDesc(tmpTeacherDesc);
        _item.setChaptersName(tmpChaptersName);
        _item.setNodeName(tmpNodeName);
        _item.setNodeCount(tmpNodeCount);
        _item.setSize(tmpSize);
        _item.setCourseTime(tmpCourseTime);
        _item.setDownloadStatus(tmpDownloadStatus);
        _item.setProgress(tmpProgress);
        _item.setFilePath(tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all of a user's rows for one course, whatever their download status.
  @Override
  public List<VideoCourseFile> loadAllByUserIdAndCourseId(final Long userId, final Long courseId) {
    // The rows include those with NULL downloadStatus. queryCountByCourseId counts exactly this
    // set.
    final String _sql = "SELECT * FROM videoCourseFiles WHERE uid == ? AND courseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    // courseId is a boxed Long here. null binds NULL and yields an empty list.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfComboType = CursorUtil.getColumnIndexOrThrow(_cursor, "comboType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImg");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherDesc");
      final int _cursorIndexOfChaptersName = CursorUtil.getColumnIndexOrThrow(_cursor, "chaptersName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfNodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeCount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfCourseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final List<VideoCourseFile> _result = new ArrayList<VideoCourseFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoCourseFile _item;
        final int tmpId;
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final String tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          tmpVideoId = null;
        } else {
          tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final long tmpNodeId;
        tmpNodeId = _cursor.getLong(_cursorIndexOfNodeId);
        final int tmpSeriesType;
        tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final long tmpUid;
        tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final long tmpCourseId;
        // Every returned row holds the requested course id.
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final int tmpComboType;
        tmpComboType = _cursor.getInt(_cursorIndexOfComboType);
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String tmpBannerImg;
        if (_cursor.isNull(_cursorIndexOfBannerImg)) {
          tmpBannerImg = null;
        } else {
          tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
        }
        final String tmpTeacherName;
        if (_cursor.isNull(_cursorIndexOfTeacherName)) {
          tmpTeacherName = null;
        } else {
          tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        }
        final String tmpTeacherDesc;
        if (_cursor.isNull(_cursorIndexOfTeacherDesc)) {
          tmpTeacherDesc = null;
        } else {
          tmpTeacherDesc = _cursor.getString(_cursorIndexOfTeacherDesc);
        }
        final String tmpChaptersName;
        if (_cursor.isNull(_cursorIndexOfChaptersName)) {
          tmpChaptersName = null;
        } else {
          tmpChaptersName = _cursor.getString(_cursorIndexOfChaptersName);
        }
        final String tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          tmpNodeName = null;
        } else {
          tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        final int tmpNodeCount;
        tmpNodeCount = _cursor.getInt(_cursorIndexOfNodeCount);
        final double tmpSize;
        tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final long tmpCourseTime;
        tmpCourseTime = _cursor.getLong(_cursorIndexOfCourseTime);
        final String tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          tmpDownloadStatus = null;
        } else {
          tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        final int tmpProgress;
        tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          tmpFilePath = null;
        } else {
          tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item = new VideoCourseFile();
        _item.setId(tmpId);
        _item.setVideoId(tmpVideoId);
        _item.setNodeId(tmpNodeId);
        _item.setSeriesType(tmpSeriesType);
        _item.setUid(tmpUid);
        _item.setPid(tmpPid);
        _item.setCourseId(tmpCourseId);
        _item.setComboType(tmpComboType);
        _item.setName(tmpName);
        _item.setBannerImg(tmpBannerImg);
        _item.setTeacherName(tmpTeacherName);
        _item.setTeacherDesc(tmpTeacherDesc);
        _item.setChaptersName(tmpChaptersName);
        _item.setNodeName(tmpNodeName);
        _item.setNodeCount(tmpNodeCount);
        _item.setSize(tmpSize);
        _item.setCourseTime(tmpCourseTime);
        _item.setDownloadStatus(tmpDownloadStatus);
        _item.setProgress(tmpProgress);
        _item.setFilePath(tmpFilePath);
        _result.add(_item);
      }
      // The size of this list equals queryCountByCourseId for the same arguments, as long as no
      // write happens between the two calls.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a user's completed rows for one course.
  @Override
  public List<VideoCourseFile> loadAllByCourseIdAndFinished(final Long userId, final Long courseId) {
    // Selects the rows that queryCountByCourseIdAndFinished counts. The extra spaces in the SQL do
    // not change its meaning.
    final String _sql = "SELECT * FROM videoCourseFiles WHERE uid == ? AND courseId == ?  AND 'completion' == downloadStatus ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    // Either argument being null binds NULL and returns an empty list.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfComboType = CursorUtil.getColumnIndexOrThrow(_cursor, "comboType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImg");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfTeacherDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherDesc");
      final int _cursorIndexOfChaptersName = CursorUtil.getColumnIndexOrThrow(_cursor, "chaptersName");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeName");
      final int _cursorIndexOfNodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeCount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfCourseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final List<VideoCourseFile> _result = new ArrayList<VideoCourseFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoCourseFile _item;
        final int tmpId;
        tmpId = _cursor.getInt(_cursorIndexOfId);
        final String tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          tmpVideoId = null;
        } else {
          tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final long tmpNodeId;
        tmpNodeId = _cursor.getLong(_cursorIndexOfNodeId);
        final int tmpSeriesType;
        tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final long tmpUid;
        tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long tmpPid;
        tmpPid = _cursor.getLong(_cursorIndexOfPid);
        final long tmpCourseId;
        tmpCourseId = _cursor.getLong(_cursorIndexOfCourseId);
        final int tmpComboType;
        tmpComboType = _cursor.getInt(_cursorIndexOfComboType);
        final String tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          tmpName = null;
        } else {
          tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String tmpBannerImg;
        if (_cursor.isNull(_cursorIndexOfBannerImg)) {
          tmpBannerImg = null;
        } else {
          tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
        }
        final String tmpTeacherName;
        if (_cursor.isNull(_cursorIndexOfTeacherName)) {
          tmpTeacherName = null;
        } else {
          tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
        }
        final String tmpTeacherDesc;
        if (_cursor.isNull(_cursorIndexOfTeacherDesc)) {
          tmpTeacherDesc = null;
        } else {
          tmpTeacherDesc = _cursor.getString(_cursorIndexOfTeacherDesc);
        }
        final String tmpChaptersName;
        if (_cursor.isNull(_cursorIndexOfChaptersName)) {
          tmpChaptersName = null;
        } else {
          tmpChaptersName = _cursor.getString(_cursorIndexOfChaptersName);
        }
        final String tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          tmpNodeName = null;
        } else {
          tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        final int tmpNodeCount;
        tmpNodeCount = _cursor.getInt(_cursorIndexOfNodeCount);
        final double tmpSize;
        tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        final long tmpCourseTime;
        tmpCourseTime = _cursor.getLong(_cursorIndexOfCourseTime);
        final String tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          tmpDownloadStatus = null;
        } else {
          // For rows returned here this is always 'completion'.
          tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        final int tmpProgress;
        tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final String tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          tmpFilePath = null;
        } else {
          tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item = new VideoCourseFile();
        _item.setId(tmpId);
        _item.setVideoId(tmpVideoId);
        _item.setNodeId(tmpNodeId);
        _item.setSeriesType(tmpSeriesType);
        _item.setUid(tmpUid);
        _item.setPid(tmpPid);
        _item.setCourseId(tmpCourseId);
        _item.setComboType(tmpComboType);
        _item.setName(tmpName);
        _item.setBannerImg(tmpBannerImg);
        _item.setTeacherName(tmpTeacherName);
        _item.setTeacherDesc(tmpTeacherDesc);
        _item.setChaptersName(tmpChaptersName);
        _item.setNodeName(tmpNodeName);
        _item.setNodeCount(tmpNodeCount);
        _item.setSize(tmpSize);
        _item.setCourseTime(tmpCourseTime);
        _item.setDownloadStatus(tmpDownloadStatus);
        _item.setProgress(tmpProgress);
        _item.setFilePath(tmpFilePath);
        _result.add(_item);
      }
      // The list is empty, not null, when nothing in the course is completed yet.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many rows a user has for one course.
  @Override
  public long queryCountByCourseId(final Long userId, final Long courseId) {
    // Counts every row of the user and course, including those with NULL status. Subtracting
    // queryCountByCourseIdAndFinished gives the rows not completed, for example 10 total minus 7
    // completed leaves 3.
    final String _sql = "SELECT COUNT(*) FROM videoCourseFiles WHERE uid == ? AND courseId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) returns one row. The 0L branch only covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an immutable empty list. Every column here binds directly as long, double or text, so
  // no type converter classes are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
