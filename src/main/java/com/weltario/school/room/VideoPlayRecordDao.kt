package com.weltario.school.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoPlayRecordDao {
    @Query("SELECT * FROM videoPlayRecords WHERE userId =:userId")
    fun queryByUid(userId: Long?): List<VideoPlayRecord>

    @Insert(onConflict = OnConflictStrategy.ABORT) // 遇到同一个id的情况直接报错
    fun insert(vararg hc: VideoPlayRecord)

    /**
     * Removes all of the user's records; a null userId removes nothing.
     */
    @Query("DELETE FROM videoPlayRecords WHERE userId =:userId")
    fun deleteAllByUserId(userId: Long?)
}
