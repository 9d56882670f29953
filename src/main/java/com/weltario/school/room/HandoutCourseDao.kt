/*
 * Room access to handoutCourse rows. Queries and bulk deletes filter by userId, and update and
 * delete match rows on the userId and courseId primary key.
 */
package com.weltario.school.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HandoutCourseDao {

    @Query("SELECT * FROM handoutCourse WHERE userId =:userId")
    fun loadAllCoursesByUserId(userId: Long?): MutableList<HandoutCourse>

    @Update
    fun update(vararg hc: HandoutCourse): Int

    /**
     * Inserting a userId and courseId pair that already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg hc: HandoutCourse)

    @Delete
    fun delete(vararg hc: HandoutCourse)

    /**
     * Removes at most one row because the pair is the primary key. A null userId matches nothing
     * in SQL.
     */
    @Query("DELETE FROM handoutCourse WHERE userId =:userId AND courseId =:courseId ")
    fun deleteByUserIdAndCourseId(userId: Long?, courseId: Long)

}
