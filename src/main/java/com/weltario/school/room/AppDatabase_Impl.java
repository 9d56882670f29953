/*
 * Builds the SQLite open helper for the video course, course file, play record and handout tables,
 * and hands out one DAO per table. createOpenHelper wraps a RoomOpenHelper delegate whose table
 * creation, drop, open and validation steps Room calls while opening the file; the version and
 * identity hash given there are what an existing file is checked against. onOpen stores the
 * database and starts the invalidation tracker, which watches the five table names listed in
 * createInvalidationTracker. Each DAO getter creates its impl on first use and reuses it
 * afterwards, and clearAllTables empties every table in one transaction.
 */
package com.weltario.school.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase (schema version 3), written in the style of the committed
 * VideoCourseFileDao_Impl; Room.databaseBuilder finds it by name. The tables created here, the
 * schema check in onValidateSchema and the SQL of the five DAO impls must agree column for column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

  // Cached DAO; volatile so a thread that sees a non-null value in the getter's unlocked fast path
  // also sees a fully built object.
  private volatile VideoCourseDao _videoCourseDao;

  // Like the other DAO fields, written only by its getter below, under the lock on this database.
  private volatile VideoCourseFileDao _videoCourseFileDao;

  private volatile VideoPlayRecordDao _videoPlayRecordDao;

  private volatile HandoutCourseFileDao _handoutCourseFileDao;

  private volatile HandoutCourseDao _handoutCourseDao;

  // The RoomOpenHelper callback carries the schema steps, and the configuration's factory turns it
  // into the helper that opens the named file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version: when an existing file carries a lower one, Room applies the
    // builder's migrations or, if destructive fallback is allowed, calls dropAllTables and then
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by id alone, which the caller supplies rather than SQLite, so a second row with
        // the same id collides and the DAO's conflict strategy decides the outcome.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoCourses` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `cover` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Twenty columns, in the same order as the twenty entries checked in onValidateSchema;
        // size is the only REAL column in the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoCourseFiles` (`id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `seriesType` INTEGER NOT NULL, `nodeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `bannerImg` TEXT NOT NULL, `nodeCount` INTEGER NOT NULL, `teacherName` TEXT NOT NULL, `teacherDesc` TEXT NOT NULL, `chaptersName` TEXT NOT NULL, `size` REAL NOT NULL, `nodeName` TEXT NOT NULL, `videoId` TEXT NOT NULL, `downloadStatus` TEXT NOT NULL, `courseTime` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `comboType` INTEGER NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite assign ids that are not reused after deletes; apart from
        // userId, every column is TEXT, so times and series ids are stored as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoPlayRecords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `dataDate` TEXT NOT NULL, `lastWatchItemId` TEXT NOT NULL, `lastWatchItemVid` TEXT NOT NULL, `startWatchTime` TEXT NOT NULL, `lastWatchTime` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `seriesType` TEXT NOT NULL, `watchTime` TEXT NOT NULL)");
        // Composite key: one row per user and course, so the same course saved for two users gives
        // two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `handoutCourse` (`userId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, PRIMARY KEY(`userId`, `courseId`))");
        // The generated id lets one user and course hold several file rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `handoutCourseFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `courseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL)");
        // Room reads the stored hash on later opens and refuses a file whose hash differs from the
        // one passed to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites the single row when tables are recreated after a drop, instead of
        // failing on the existing key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75b1daffc8c5d0b744d0cdf04a7a51d0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys (all the sets in onValidateSchema are empty), so the drop
        // order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `videoCourses`");
        _db.execSQL("DROP TABLE IF EXISTS `videoCourseFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `videoPlayRecords`");
        _db.execSQL("DROP TABLE IF EXISTS `handoutCourse`");
        _db.execSQL("DROP TABLE IF EXISTS `handoutCourseFiles`");
        // mCallbacks stays null when the builder registered no callbacks; each registered callback
        // learns that the stored data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is set up, which works on this same connection.
        mDatabase = _db;
        // Prepares the tracker's bookkeeping on this connection, so observers of the five tables
        // are told after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          // Callbacks run last, after the tracker is ready.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Run before migrations; createAllTables makes no FTS tables, so this schema has no such
        // triggers of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as found on disk (after creation or migration) with the entity it backs.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns by name. Each entry is name, type affinity, NOT NULL flag, position in
        // the primary key (0 for a non-key column) and default value; for example, id is INTEGER,
        // not null, key position 1, no default.
        final HashMap<String, TableInfo.Column> _columnsVideoCourses = new HashMap<String, TableInfo.Column>(7);
        _columnsVideoCourses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourses.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourses.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourses.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourses.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourses.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the table is expected to carry neither foreign keys nor indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCourses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCourses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCourses = new TableInfo("videoCourses", _columnsVideoCourses, _foreignKeysVideoCourses, _indicesVideoCourses);
        // Reads the columns, keys and indices of the table as it exists in the open file.
        final TableInfo _existingVideoCourses = TableInfo.read(_db, "videoCourses");
        // The first mismatching table ends the check, and later tables are not examined; Room then
        // stops the open with this message.
        if (! _infoVideoCourses.equals(_existingVideoCourses)) {
          // The message names the table and the entity class, then prints both descriptions for
          // comparison.
          return new RoomOpenHelper.ValidationResult(false, "videoCourses(com.weltario.school.room.VideoCourse).\n"
                  + " Expected:\n" + _infoVideoCourses + "\n"
                  + " Found:\n" + _existingVideoCourses);
        }
        // Twenty entries, listed in the same order as the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsVideoCourseFiles = new HashMap<String, TableInfo.Column>(20);
        _columnsVideoCourseFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("seriesType", new TableInfo.Column("seriesType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("nodeId", new TableInfo.Column("nodeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("bannerImg", new TableInfo.Column("bannerImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("nodeCount", new TableInfo.Column("nodeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("teacherName", new TableInfo.Column("teacherName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("teacherDesc", new TableInfo.Column("teacherDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("chaptersName", new TableInfo.Column("chaptersName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("size", new TableInfo.Column("size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("nodeName", new TableInfo.Column("nodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("courseTime", new TableInfo.Column("courseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("comboType", new TableInfo.Column("comboType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCourseFiles.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCourseFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCourseFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCourseFiles = new TableInfo("videoCourseFiles", _columnsVideoCourseFiles, _foreignKeysVideoCourseFiles, _indicesVideoCourseFiles);
        final TableInfo _existingVideoCourseFiles = TableInfo.read(_db, "videoCourseFiles");
        if (! _infoVideoCourseFiles.equals(_existingVideoCourseFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "videoCourseFiles(com.weltario.school.room.VideoCourseFile).\n"
                  + " Expected:\n" + _infoVideoCourseFiles + "\n"
                  + " Found:\n" + _existingVideoCourseFiles);
        }
        // Ten columns; only id and userId are INTEGER here, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsVideoPlayRecords = new HashMap<String, TableInfo.Column>(10);
        _columnsVideoPlayRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("dataDate", new TableInfo.Column("dataDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("lastWatchItemId", new TableInfo.Column("lastWatchItemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("lastWatchItemVid", new TableInfo.Column("lastWatchItemVid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("startWatchTime", new TableInfo.Column("startWatchTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("lastWatchTime", new TableInfo.Column("lastWatchTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("seriesType", new TableInfo.Column("seriesType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPlayRecords.put("watchTime", new TableInfo.Column("watchTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPlayRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoPlayRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoPlayRecords = new TableInfo("videoPlayRecords", _columnsVideoPlayRecords, _foreignKeysVideoPlayRecords, _indicesVideoPlayRecords);
        final TableInfo _existingVideoPlayRecords = TableInfo.read(_db, "videoPlayRecords");
        if (! _infoVideoPlayRecords.equals(_existingVideoPlayRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "videoPlayRecords(com.weltario.school.room.VideoPlayRecord).\n"
                  + " Expected:\n" + _infoVideoPlayRecords + "\n"
                  + " Found:\n" + _existingVideoPlayRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsHandoutCourse = new HashMap<String, TableInfo.Column>(5);
        // Key positions 1 and 2 mirror PRIMARY KEY(`userId`, `courseId`); swapping them would
        // describe a different key.
        _columnsHandoutCourse.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourse.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourse.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourse.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHandoutCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHandoutCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHandoutCourse = new TableInfo("handoutCourse", _columnsHandoutCourse, _foreignKeysHandoutCourse, _indicesHandoutCourse);
        final TableInfo _existingHandoutCourse = TableInfo.read(_db, "handoutCourse");
        if (! _infoHandoutCourse.equals(_existingHandoutCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "handoutCourse(com.weltario.school.room.HandoutCourse).\n"
                  + " Expected:\n" + _infoHandoutCourse + "\n"
                  + " Found:\n" + _existingHandoutCourse);
        }
        // Six columns, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsHandoutCourseFiles = new HashMap<String, TableInfo.Column>(6);
        _columnsHandoutCourseFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourseFiles.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourseFiles.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourseFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourseFiles.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandoutCourseFiles.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHandoutCourseFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHandoutCourseFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHandoutCourseFiles = new TableInfo("handoutCourseFiles", _columnsHandoutCourseFiles, _foreignKeysHandoutCourseFiles, _indicesHandoutCourseFiles);
        final TableInfo _existingHandoutCourseFiles = TableInfo.read(_db, "handoutCourseFiles");
        if (! _infoHandoutCourseFiles.equals(_existingHandoutCourseFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "handoutCourseFiles(com.weltario.school.room.HandoutCourseFile).\n"
                  + " Expected:\n" + _infoHandoutCourseFiles + "\n"
                  + " Found:\n" + _existingHandoutCourseFiles);
        }
        // All five tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "75b1daffc8c5d0b744d0cdf04a7a51d0", "75b1daffc8c5d0b744d0cdf04a7a51d0");
    // A null configuration name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder makes the helper; the file is opened only when a database
    // is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must equal the CREATE names; an observer naming a table missing from this list
    // is rejected.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "videoCourses","videoCourseFiles","videoPlayRecords","handoutCourse","handoutCourseFiles");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens the file if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begun through the database rather than the connection, so the invalidation tracker records
      // the deletes.
      super.beginTransaction();
      // With no foreign keys between tables, the deletes may run in any order.
      _db.execSQL("DELETE FROM `videoCourses`");
      _db.execSQL("DELETE FROM `videoCourseFiles`");
      _db.execSQL("DELETE FROM `videoPlayRecords`");
      _db.execSQL("DELETE FROM `handoutCourse`");
      _db.execSQL("DELETE FROM `handoutCourseFiles`");
      // Without this mark, endTransaction rolls back all five deletes.
      super.setTransactionSuccessful();
    } finally {
      // In finally, so a failing DELETE still ends (and rolls back) the transaction.
      super.endTransaction();
      // A full checkpoint copies write-ahead log pages into the main file before VACUUM rebuilds
      // it; this also runs after a rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its impl needs, so Room can check that each
    // one was supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoCourseDao.class, VideoCourseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoCourseFileDao.class, VideoCourseFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoPlayRecordDao.class, VideoPlayRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandoutCourseFileDao.class, HandoutCourseFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandoutCourseDao.class, HandoutCourseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations, so version changes rely on migrations added to the builder.
    return Arrays.asList();
  }

  @Override
  public VideoCourseDao videoCourseDao() {
    if (_videoCourseDao != null) {
      return _videoCourseDao;
    } else {
      // The lock is this database, shared by all five getters, so their first calls run one at a
      // time.
      synchronized(this) {
        if(_videoCourseDao == null) {
          // The impl keeps this database to run its queries and transactions.
          _videoCourseDao = new VideoCourseDao_Impl(this);
        }
        return _videoCourseDao;
      }
    }
  }

  @Override
  public VideoCourseFileDao videoCourseFileDao() {
    if (_videoCourseFileDao != null) {
      return _videoCourseFileDao;
    } else {
      synchronized(this) {
        if(_videoCourseFileDao == null) {
          _videoCourseFileDao = new VideoCourseFileDao_Impl(this);
        }
        return _videoCourseFileDao;
      }
    }
  }

  @Override
  public VideoPlayRecordDao videoPlayRecordDao() {
    if (_videoPlayRecordDao != null) {
      return _videoPlayRecordDao;
    } else {
      synchronized(this) {
        if(_videoPlayRecordDao == null) {
          _videoPlayRecordDao = new VideoPlayRecordDao_Impl(this);
        }
        return _videoPlayRecordDao;
      }
    }
  }

  @Override
  public HandoutCourseFileDao handoutCourseFileDao() {
    if (_handoutCourseFileDao != null) {
      return _handoutCourseFileDao;
    } else {
      synchronized(this) {
        if(_handoutCourseFileDao == null) {
          _handoutCourseFileDao = new HandoutCourseFileDao_Impl(this);
        }
        return _handoutCourseFileDao;
      }
    }
  }

  @Override
  public HandoutCourseDao handoutCourseDao() {
    if (_handoutCourseDao != null) {
      return _handoutCourseDao;
    } else {
      synchronized(this) {
        if(_handoutCourseDao == null) {
          _handoutCourseDao = new HandoutCourseDao_Impl(this);
        }
        return _handoutCourseDao;
      }
    }
  }
}
