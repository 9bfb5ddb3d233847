/*
 * Room database with the Clean and Boost tables behind one lazily built, process-wide instance in
 * xm_room.db. Callers reach rows through cleanDao() and boostDao().
 */
package com.lorvaria.base.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The app's history of auto clean and boost runs. */
@Database(entities = {Clean.class, Boost.class}, version = 1, exportSchema = false)
public abstract class XmRoomDatabase extends RoomDatabase {
    private static volatile XmRoomDatabase instance;

    public abstract CleanDao cleanDao();

    public abstract BoostDao boostDao();

    public static XmRoomDatabase getInstance(Context context) {
        // The volatile field lets the unlocked read see a fully built instance, and the second
        // check inside the lock stops two threads from building two databases.
        if (instance == null) {
            synchronized (XmRoomDatabase.class) {
                if (instance == null) {
                    // Built from the application context, so the instance does not hold on to the
                    // caller's Activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), XmRoomDatabase.class, "xm_room.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
