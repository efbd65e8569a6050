/*
 * Holds one process-wide database handle: initialize builds it from the context with main-thread
 * queries allowed, and getInstance returns it, or null before initialize runs.
 */
package com.zenlelor.android.orthodox_calendar_base.model.dao.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract MolitvaDao getMolitvaDao();

    public static void initialize(Context context)
    {
        instance = Room.databaseBuilder(context, AppDatabase.class, "pk.db").allowMainThreadQueries().build();
    }

    public static AppDatabase getInstance()
    {
        return instance;
    }

}
