// Stand-in for the Aliyun player demo module's DatabaseManager (never published to a registry).
// The demo keeps download records in its own SQLite file; the stand-in download manager keeps
// them in memory, so creating the database has nothing to do.
package com.aliyun.player.alivcplayerexpand.util.database;

import android.content.Context;

public class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public void createDataBase(Context context) {
    }
}
