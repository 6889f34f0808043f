/*
 * A BubbleLayout for chat messages whose three setters each apply one BubbleLayout property and
 * then ask the view to redraw, so callers can restyle a bubble with a single call.
 */
package com.smarthome.com.voice.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;

/**
 * A chat bubble whose arrow side and colours follow the message's sender; each change redraws it.
 */
public class ChatBubbleLayout extends BubbleLayout {

    public ChatBubbleLayout(Context context) {
        super(context);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChatArrowDirection(ArrowDirection direction) {
        setArrowDirection(direction);
        // Only the arrow setter also requests a layout pass; the colour setters only invalidate,
        // because a colour change leaves the size as it was.
        requestLayout();
        invalidate();
    }

    public void setChatBubbleColor(int color) {
        setBubbleColor(color);
        invalidate();
    }

    public void setChatStrokeColor(int color) {
        setStrokeColor(color);
        invalidate();
    }
}
