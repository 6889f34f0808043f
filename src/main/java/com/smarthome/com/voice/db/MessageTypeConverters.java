/*
 * Maps RawMessage's FromType and MsgType enums to and from integers by ordinal. A stored value
 * therefore depends on each constant's position in its enum declaration.
 */
package com.smarthome.com.voice.db;

import android.arch.persistence.room.TypeConverter;

import com.smarthome.com.voice.model.RawMessage;

public class MessageTypeConverters {

    @TypeConverter
    public int fromTypeToInt(RawMessage.FromType fromType) {
        return fromType.ordinal();
    }

    @TypeConverter
    public int msgTypeToInt(RawMessage.MsgType msgType) {
        return msgType.ordinal();
    }

    @TypeConverter
    public RawMessage.MsgType intToMsgType(int i) {
        // An integer outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException; for
        // example, 3 does so for a three-constant enum.
        return RawMessage.MsgType.values()[i];
    }
    @TypeConverter
    public RawMessage.FromType intToFromType(int i) {
        return RawMessage.FromType.values()[i];
    }
}
