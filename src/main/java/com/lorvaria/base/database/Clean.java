/*
 * Room entity for one row of the Clean table; while id is 0, Room generates it on insert.
 */
package com.lorvaria.base.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One clean run: when, and the size it cleaned. */
@Entity
public class Clean {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String date;
    public int size;

    public Clean(String date, int size) {
        this.date = date;
        this.size = size;
    }
}
