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
        @get:JvmName("instanceProperty")
        val instance: AppDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Version 2 is upgraded by MIGRATION_2_3; on any other version change with no
            // registered migration, Room drops and recreates the tables, losing stored rows.
            Room.databaseBuilder(Utils.getApp(), AppDatabase::class.java, "room_2021.db")
                .addMigrations(MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance(): AppDatabase = instance

        /**
         * Adds the two version 3 columns to videoCourseFiles; existing rows get 0. They are NOT NULL
         * like the columns Room creates for them, so the schema check after the upgrade passes.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //新增字段
                database.execSQL("ALTER TABLE videoCourseFiles ADD COLUMN `seriesType` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE videoCourseFiles ADD COLUMN `nodeId` INTEGER NOT NULL DEFAULT 0")
            }
        }

    }

}
