// Replaces BubbleLayout's ArrowDirection (com.daasuu.bl), written from the app's callers.
package com.daasuu.bl;

/** The side of a BubbleLayout its arrow stands out of. */
public enum ArrowDirection {
    /**
     * The library's ArrowDirection also has TOP and BOTTOM sides; here only these two exist.
     */
    LEFT,
    RIGHT
}
