/*
 * Room access to videoCourses rows. Lookups and bulk deletes filter on userId and courseId, while
 * entity update and delete match on id.
 */
package com.weltario.school.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface VideoCourseDao {

    @Query("SELECT * FROM videoCourses WHERE userId =:userId ")
    fun loadAllCoursesByUserId(userId: Long?): List<VideoCourse>

    /**
     * Returns a list because id, not courseId, is the key, so one user can hold several rows with
     * the same courseId.
     */
    @Query("SELECT * FROM videoCourses WHERE userId =:userId AND courseId =:courseId ")
    fun queryByCourseId(userId: Long?, courseId: Long): List<VideoCourse>?

    @Update
    fun update(vararg hc: VideoCourse): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg hc: VideoCourse)

    @Delete
    fun delete(vararg hc: VideoCourse)

    /**
     * Deletes every row for that user and course, whatever their ids.
     */
    @Query("DELETE FROM videoCourses WHERE userId =:userId AND courseId =:courseId ")
    fun deleteByUserIdAndCourseId(userId: Long?, courseId: Long)
}
