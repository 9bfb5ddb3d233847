/*
 * Room entity for one row of the Boost table; while id is 0, Room generates it on insert.
 */
package com.lorvaria.base.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One boost run: when, and the share of memory it freed. */
@Entity
public class Boost {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String date;
    public double percentage;

    public Boost(String date, double percentage) {
        this.date = date;
        this.percentage = percentage;
    }
}
