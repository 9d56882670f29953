/*
 * Room access to handoutCourseFiles rows, selected per user and course. Insert replaces a
 * conflicting row, and update and delete match on the entity's primary key.
 */
package com.weltario.school.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HandoutCourseFileDao {

    @Query("SELECT * FROM handoutCourseFiles WHERE userId = :userId AND courseId = :courseId")
    fun loadAllByUserIdAndCourseId(userId: Long?, courseId: Long?): MutableList<HandoutCourseFile>

    @Update
    fun update(vararg handoutCourseFiles: HandoutCourseFile): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg handoutCourseFiles: HandoutCourseFile)

    @Delete
    fun delete(vararg handoutCourseFiles: HandoutCourseFile)

    /**
     * Clears every stored file of one course for that user in a single statement.
     */
    @Query("DELETE FROM handoutCourseFiles WHERE userId =:userId AND courseId =:courseId ")
    fun deleteByUserIdAndCourseId(userId: Long?, courseId: Long)

    /**
     * Counts the rows without loading them. A null userId or courseId compares as unknown in SQL,
     * so the count is 0.
     */
    @Query("SELECT count(*) FROM handoutCourseFiles WHERE userId = :userId AND courseId = :courseId")
    fun queryCountByUserIdAndCourseId(userId: Long?, courseId: Long?): Long
}
