// Replaces WaveLineView (jaygoo.widget.wlv), written from the app's callers.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Moving sine lines across the view whose height follows the voice volume (0 to 100) while animating. */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    private float phase, amplitude, volume;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        // Layout attributes only reach View here; the library's WaveLineView also reads its own
        // attributes, such as line colour and widths, from them, while this stub keeps the fixed
        // stroke colour and width set below.
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#2ED184"));
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
        volume = 0;
        invalidate();
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume)) / 100f;
    }

    public void release() {
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        amplitude += ((running ? 0.1f + 0.9f * volume : 0f) - amplitude) * 0.2f;
        for (int line = 0; line < 3; line++) {
            paint.setAlpha(255 - line * 80);
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                double edge = Math.sin(Math.PI * x / width);
                float y = (float) (height / 2f + amplitude * height / 2f * edge * edge
                        * Math.sin(2 * Math.PI * x / width * (1.5 + line * 0.5) + phase + line));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        if (running) {
            phase -= 0.15f;
            postInvalidateOnAnimation();
        }
    }
}
