/*
 * Room access to videoCourseFiles, with every query scoped by uid. A progress of exactly 100
 * counts as finished. The finished queries pick those rows and loadAllByUnfinished picks the rest,
 * so a caller can compare the finished count with queryCountByCourseId.
 */
package com.weltario.school.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface VideoCourseFileDao {

    /**
     * The userId parameter is matched against the uid column, because this table has no userId
     * column.
     */
    @Query("SELECT * FROM videoCourseFiles WHERE uid = :userId AND courseId = :courseId")
    fun loadAllByUserIdAndCourseId(userId: Long?, courseId: Long?): List<VideoCourseFile>

    @Query("SELECT count(*) FROM videoCourseFiles WHERE uid = :userId AND progress = 100 AND courseId = :courseId")
    fun queryCountByCourseIdAndFinished(userId: Long?, courseId: Long?): Long

    /**
     * A videoId can repeat among a user's rows, so matches come back as a list, and an empty list
     * means no row is stored.
     */
    @Query("SELECT * FROM videoCourseFiles WHERE uid = :userId AND videoId = :videoId AND courseId = :courseId")
    fun queryByVidAndCourseId(userId: Long?, videoId: String, courseId: Long?): List<VideoCourseFile>?

    @Query("SELECT * FROM videoCourseFiles WHERE uid = :userId AND videoId = :videoId")
    fun queryByVid(userId: Long?, videoId: String): List<VideoCourseFile>?

    @Query("SELECT * FROM videoCourseFiles WHERE uid = :userId AND videoId = :videoId AND progress = 100")
    fun queryByVidAndFinished(userId: Long?, videoId: String): List<VideoCourseFile>

    /**
     * downloadStatus is compared as an exact string, so the status passed must match the stored
     * text.
     */
    @Query("SELECT * FROM videoCourseFiles WHERE uid = :userId AND downloadStatus = :status")
    fun loadAllByDownloadStatus(userId: Long?, status: String): List<VideoCourseFile>?

    @Query("SELECT * FROM videoCourseFiles WHERE uid = :userId AND progress <> 100  ORDER BY id ASC")
    fun loadAllByUnfinished(userId: Long?): MutableList<VideoCourseFile>

    /**
     * Counts all of the user's files for the course, finished or not, and gives 0 when userId or
     * courseId is null.
     */
    @Query("SELECT count(*) FROM videoCourseFiles WHERE uid = :userId AND courseId = :courseId ")
    fun queryCountByCourseId(userId: Long?, courseId: Long?): Long


    @Query("SELECT * FROM videoCourseFiles WHERE uid = :userId AND progress = 100 AND courseId = :courseId")
    fun loadAllByCourseIdAndFinished(userId: Long?, courseId: Long?): MutableList<VideoCourseFile>

    @Update
    fun update(vararg videoCourseFiles: VideoCourseFile): Int

    /**
     * Inserting an id already stored replaces the row; an id of 0 gets a fresh key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg videoCourseFiles: VideoCourseFile)

    @Delete
    fun delete(vararg videoCourseFiles: VideoCourseFile)

    /**
     * Removes all of the user's files for one course at once, whatever their ids.
     */
    @Query("DELETE FROM videoCourseFiles WHERE uid =:userId AND courseId =:courseId ")
    fun deleteByUserIdAndCourseId(userId: Long?, courseId: Long)

}
