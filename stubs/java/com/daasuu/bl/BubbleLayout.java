// Replaces BubbleLayout (com.daasuu.bl), written from the app's callers.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A speech bubble around its children: a filled, outlined rounded box with an arrow on its left or right side near the top. */
public class BubbleLayout extends FrameLayout {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG), stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrow, corner;
    private final int basePadding;
    private ArrowDirection direction = ArrowDirection.LEFT;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Arrow size, corner radius and colours stay fixed here, whereas the library's
        // BubbleLayout reads them from the XML attributes in attrs.
        float density = getResources().getDisplayMetrics().density;
        arrow = 8 * density;
        corner = 8 * density;
        basePadding = (int) (8 * density);
        fill.setColor(Color.WHITE);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(density);
        stroke.setColor(Color.TRANSPARENT);
        setWillNotDraw(false);
        setArrowDirection(direction);
    }

    public void setArrowDirection(ArrowDirection direction) {
        this.direction = direction;
        int side = basePadding + (int) arrow;
        setPadding(direction == ArrowDirection.LEFT ? side : basePadding, basePadding,
                direction == ArrowDirection.RIGHT ? side : basePadding, basePadding);
    }

    public void setBubbleColor(int color) {
        fill.setColor(color);
    }

    public void setStrokeColor(int color) {
        stroke.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean left = direction == ArrowDirection.LEFT;
        float w = getWidth(), h = getHeight(), top = Math.min(corner * 2, h / 2);
        RectF box = new RectF(left ? arrow : 0, 0, left ? w : w - arrow, h);
        path.reset();
        path.addRoundRect(box, corner, corner, Path.Direction.CW);
        Path tip = new Path();
        tip.moveTo(left ? box.left : box.right, top - arrow / 2);
        tip.lineTo(left ? 0 : w, top);
        tip.lineTo(left ? box.left : box.right, top + arrow / 2);
        tip.close();
        path.op(tip, Path.Op.UNION);
        canvas.drawPath(path, fill);
        canvas.drawPath(path, stroke);
        super.onDraw(canvas);
    }
}
