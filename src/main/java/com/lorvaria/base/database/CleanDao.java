/*
 * Room DAO that inserts one Clean row per call.
 */
package com.lorvaria.base.database;

import androidx.room.Dao;
import androidx.room.Insert;

@Dao
public interface CleanDao {
    @Insert
    void insert(Clean clean);
}
