package com.weltario.school.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvinix.basic.utils.Utils
import kotlin.LazyThreadSafetyMode

/**
 * 统一管理所有 Database
 */
@Database(
    entities = [VideoCourse::class, VideoCourseFile::class, VideoPlayRecord::class, HandoutCourse::class, HandoutCourseFile::class],
    version = 3,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun videoCourseDao(): VideoCourseDao
    abstract fun videoCourseFileDao(): VideoCourseFileDao
    abstract fun videoPlayRecordDao(): VideoPlayRecordDao
    abstract fun handoutCourseFileDao(): HandoutCourseFileDao
    abstract fun handoutCourseDao(): HandoutCourseDao

    companion object {
        /**
         * Built once on first access, under a lock, so every caller shares one database.
         */
        val instance: AppDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // On a schema version change with no registered migration, Room drops and recreates
            // the tables, losing stored rows.
            Room.databaseBuilder(Utils.getApp(), AppDatabase::class.java, "room_2021.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Adds the two version 3 columns to videoCourseFiles; existing rows get 0.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //新增字段
                database.execSQL("ALTER TABLE videoCourseFiles ADD COLUMN `seriesType` INTEGER DEFAULT 0")
                database.execSQL("ALTER TABLE videoCourseFiles ADD COLUMN `nodeId` INTEGER DEFAULT 0")
            }
        }

    }

}
