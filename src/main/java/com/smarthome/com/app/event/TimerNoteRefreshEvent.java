package com.smarthome.com.app.event;

/**
 * Posted when a timer or a note is saved or deleted; the timer list and the note list reload.
 */
public class TimerNoteRefreshEvent {
}
