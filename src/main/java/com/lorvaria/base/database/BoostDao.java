/*
 * Room DAO that inserts one Boost row per call.
 */
package com.lorvaria.base.database;

import androidx.room.Dao;
import androidx.room.Insert;

@Dao
public interface BoostDao {
    @Insert
    void insert(Boost boost);
}
