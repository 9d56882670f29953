/*
 * Stores and reads a user's play records. With no update or single-row delete, records are only
 * added or cleared for a whole user.
 */
package com.weltario.school.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoPlayRecordDao {
    @Query("SELECT * FROM videoPlayRecords WHERE userId =:userId")
    fun queryByUid(userId: Long?): List<VideoPlayRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg hc: VideoPlayRecord)

    @Query("DELETE FROM videoPlayRecords WHERE userId =:userId")
    fun deleteAllByUserId(userId: Long?)
}
