/*
 * Draws grid lines over the children of a RecyclerView laid out three per row. onDrawOver runs
 * drawHorizontal, then drawVertical, across every attached child. Each child gets a right and a
 * bottom line; the first column also gets a left line and the first row a top line, which closes
 * the outer edges. Each line is the theme's list-divider drawable stretched to the line's bounds,
 * overpainted with a solid color when the three-argument constructor supplied one.
 */
package com.smarthome.com.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {



    public DividerItemDecoration(Context context) {
        // Reads the theme's listDivider attribute, and the TypedArray is recycled right after, as
        // TypedArray requires.
        final TypedArray typedArray = context.obtainStyledAttributes(dividerAttrs);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();

    }

    public DividerItemDecoration(Context context, int dividerSize, int dividerColor) {
        // Runs the one-argument constructor first so the theme drawable is loaded, then sets line
        // width and color. Without this constructor dividerPaint stays null and only the drawable
        // is drawn.
        this(context);
        this.dividerSize = dividerSize;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    private int dividerSize = 1;
    private Drawable divider;
    private Paint dividerPaint;
    /**
     * Ready before either constructor body runs, since field initializers execute ahead of
     * constructor code.
     */
    public final int[] dividerAttrs = {android.R.attr.listDivider};

    // draws the grid dividers of all visible children
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int position = 0; position < childCount; position++) {
            final View child = parent.getChildAt(position);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - layoutParams.topMargin ;
            final int bottom = child.getBottom() + layoutParams.bottomMargin;

            int left ;
            int right ;

            // Index % 3 == 0 marks the first column, which gets an extra line on its left edge
            // before the right-edge line. For left 0, right 120, rightMargin 0 and dividerSize 1
            // the lines span x 0–1 and 119–120.
            if (position % 3 == 0) {
                left = child.getLeft() ;
                right = left + dividerSize;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }

                left = child.getRight() + layoutParams.rightMargin - dividerSize;
                right = left + dividerSize;

            } else {
                left = child.getRight() + layoutParams.rightMargin - dividerSize;
                right = left + dividerSize;
            }


            divider.setBounds(left , top, right, bottom);
            divider.draw(c);
            if (dividerPaint != null) {
                c.drawRect(left , top, right, bottom, dividerPaint);
            }

        }
    }


    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int position = 0; position < childCount; position++) {
            final View child = parent.getChildAt(position);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts one divider width left of the margin so the horizontal line meets the
            // vertical line at the left edge.
            final int left = child.getLeft() - layoutParams.leftMargin - dividerSize;
            final int right = child.getRight() + layoutParams.rightMargin;
            int top;
            int bottom;

            // Index / 3 == 0 holds for indices 0–2, the first row, which gets a top line as well
            // as the bottom line.
            if (position/3 == 0){
                top = child.getTop() ;
                bottom = top + dividerSize;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }

                top = child.getBottom()  + layoutParams.bottomMargin ;
                bottom = top + dividerSize;

            }else {
                top = child.getBottom()  + layoutParams.bottomMargin  ;
                bottom = top + dividerSize;
            }


            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }

    }


}
