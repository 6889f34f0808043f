/*
 * Declares the Room database holding one RawMessage table at schema version 1, maps its enum
 * columns through MessageTypeConverters and exposes the DAO.
 */
package com.smarthome.com.voice.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.smarthome.com.voice.model.RawMessage;

@Database(entities = {RawMessage.class},version = 1,exportSchema = false)
@TypeConverters(MessageTypeConverters.class)
public abstract class MessageDB extends RoomDatabase {
    public abstract MessageDao getMessageDao();
}
