/*
 * Room stores each instance as a row keyed by timestamp; the helper methods work out what a chat
 * row shows from fromType, msgType, msgData and cacheContent.
 */
package com.smarthome.com.voice.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One stored chat message. msgData holds the raw payload (the text's UTF-8 bytes, or the recorded
 * 16 kHz 16-bit mono audio of a voice message) and cacheContent the text shown for it.
 */
@Entity
public class RawMessage {

    public enum FromType { USER, AIUI }

    public enum MsgType { Text, Voice }

    /** Bytes per second of the recorded audio: 16000 samples of 2 bytes. */
    private static final int AUDIO_BYTES_PER_SECOND = 16000 * 2;

    /**
     * Two messages created with the same timestamp would share this key, so whoever creates them
     * has to keep timestamps unique.
     */
    @PrimaryKey
    public long timestamp;
    /**
     * The formatted time for display; timestamp stays the value to sort or compare by.
     */
    public String responeTime;
    public FromType fromType;
    public MsgType msgType;
    public String cacheContent;
    public byte[] msgData;
    /**
     * The user the message belongs to; the message list is queried by this value.
     */
    public String mobile;

    public RawMessage(FromType fromType, MsgType msgType, byte[] msgData, String cacheContent, long timestamp, String responeTime, String mobile) {
        this.fromType = fromType;
        this.msgType = msgType;
        this.msgData = msgData;
        this.cacheContent = cacheContent;
        this.timestamp = timestamp;
        this.responeTime = responeTime;
        this.mobile = mobile;
    }

    public boolean isFromUser() {
        return fromType == FromType.USER;
    }

    public boolean isText() {
        return msgType == MsgType.Text;
    }

    /** Length of a voice message's audio in whole seconds. */
    public int getAudioLen() {
        // Integer division rounds down: 48000 bytes give 1 second, anything under 32000 bytes
        // gives 0, and text messages or missing audio are also 0.
        return isText() || msgData == null ? 0 : msgData.length / AUDIO_BYTES_PER_SECOND;
    }

    public boolean isEmptyContent() {
        return cacheContent == null || cacheContent.isEmpty();
    }
}
