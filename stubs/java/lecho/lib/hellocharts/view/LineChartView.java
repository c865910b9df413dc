// Stand-in for hellocharts' LineChartView: a View that draws the given lines, points, axis labels and
// grid inside the current viewport, reports tapped points to its listener and, with a zoom type set,
// lets the current viewport be dragged sideways inside the maximum one.
// a()/a(LineChartData): data; f()/a(Viewport): maximum viewport (f() gives a copy); b(Viewport): current
// viewport; d(): value-to-pixel mapping; g(): touch on; h(): a tapped point stays selected;
// e(): viewports stay as set (otherwise a(LineChartData) fits them to the data).
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import lecho.lib.hellocharts.b.a_2;
import lecho.lib.hellocharts.d.g;
import lecho.lib.hellocharts.e.j;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

public class LineChartView extends View {
    private LineChartData data = new LineChartData();
    private final Viewport max = new Viewport();
    private final Viewport cur = new Viewport();
    private final Rect content = new Rect();
    private final a_2 computator = new a_2(content, cur);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float dp;
    private g zoom;
    private j listener;
    private boolean interactive, keepSelection, fixedViewport;
    private PointValue selected, pressed;
    private float downX, lastX;
    private boolean dragging;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public LineChartData a() {
        return data;
    }

    public void a(LineChartData data) {
        this.data = data == null ? new LineChartData() : data;
        selected = null;
        if (!fixedViewport) {
            fitViewport();
        }
        invalidate();
    }

    public a_2 d() {
        return computator;
    }

    public Viewport f() {
        return new Viewport(max);
    }

    public void a(Viewport v) {
        copy(v, max);
        invalidate();
    }

    public void b(Viewport v) {
        copy(v, cur);
        invalidate();
    }

    public void a(g zoomType) {
        zoom = zoomType;
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void g() {
        interactive = true;
    }

    public void h() {
        keepSelection = true;
    }

    public void e() {
        fixedViewport = true;
    }

    private static void copy(Viewport from, Viewport to) {
        to.a = from.a;
        to.b = from.b;
        to.c = from.c;
        to.d = from.d;
    }

    private void fitViewport() {
        boolean any = false;
        for (Line line : data.m()) {
            for (PointValue p : line.getValues()) {
                if (!any) {
                    max.a = max.c = p.b();
                    max.d = max.b = p.c();
                    any = true;
                }
                max.a = Math.min(max.a, p.b());
                max.c = Math.max(max.c, p.b());
                max.d = Math.min(max.d, p.c());
                max.b = Math.max(max.b, p.c());
            }
        }
        copy(max, cur);
    }

    private void computeContent() {
        float textH = paint.getFontSpacing();
        float labelW = 0;
        Axis y = data.b();
        if (y != null) {
            for (AxisValue v : y.getValues()) {
                labelW = Math.max(labelW, paint.measureText(new String(v.b())));
            }
            labelW += 4 * dp;
        }
        int edge = (int) (8 * dp);
        content.set(getPaddingLeft() + Math.max(edge, (int) labelW), getPaddingTop() + edge,
                getWidth() - getPaddingRight() - edge,
                getHeight() - getPaddingBottom() - (data.a() != null ? (int) (textH + 4 * dp) : edge));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContent();
        if (content.width() <= 0 || content.height() <= 0 || cur.c == cur.a || cur.b == cur.d) {
            return;
        }
        drawAxes(canvas);
        canvas.save();
        canvas.clipRect(content.left - 8 * dp, content.top - 8 * dp, content.right + 8 * dp, content.bottom + 8 * dp);
        for (Line line : data.m()) {
            drawLine(canvas, line);
        }
        canvas.restore();
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp);
        Axis x = data.a();
        if (x != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            for (AxisValue v : x.getValues()) {
                if (v.getValue() < cur.a || v.getValue() > cur.c) {
                    continue;
                }
                float px = computator.a(v.getValue());
                if (x.hasLines()) {
                    paint.setColor(0xFFDDDDDD);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                paint.setColor(0xFF888888);
                canvas.drawText(new String(v.b()), px, content.bottom + 2 * dp - paint.ascent(), paint);
            }
        }
        Axis y = data.b();
        if (y != null) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (AxisValue v : y.getValues()) {
                if (v.getValue() < cur.d || v.getValue() > cur.b) {
                    continue;
                }
                float py = computator.b(v.getValue());
                if (y.hasLines()) {
                    paint.setColor(0xFFDDDDDD);
                    canvas.drawLine(content.left, py, content.right, py, paint);
                }
                paint.setColor(0xFF888888);
                canvas.drawText(new String(v.b()), content.left - 2 * dp, py - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        paint.setColor(0xFFBBBBBB);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
    }

    private void drawLine(Canvas canvas, Line line) {
        List<PointValue> points = line.getValues();
        if (points.isEmpty()) {
            return;
        }
        path.reset();
        float px = 0, py = 0;
        for (int i = 0; i < points.size(); i++) {
            float x = computator.a(points.get(i).b());
            float y = computator.b(points.get(i).c());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (line.isCubic()) {
                float mid = (px + x) / 2;
                path.cubicTo(mid, py, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            px = x;
            py = y;
        }
        paint.setColor(line.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((line.isThick() ? 3 : 1.5f) * dp);
        canvas.drawPath(path, paint);
        if (line.isFilled()) {
            path.lineTo(px, content.bottom);
            path.lineTo(computator.a(points.get(0).b()), content.bottom);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(0x30);
            canvas.drawPath(path, paint);
            paint.setAlpha(0xFF);
        }
        float r = line.o() * dp;
        for (PointValue p : points) {
            float x = computator.a(p.b());
            float y = computator.b(p.c());
            boolean sel = p == selected || p == pressed;
            if (sel) {
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(0x60);
                canvas.drawCircle(x, y, r + 4 * dp, paint);
                paint.setAlpha(0xFF);
            }
            if (line.hasPoints() || sel) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getColor());
                canvas.drawCircle(x, y, r, paint);
                if (line.isHollow()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, r / 2, paint);
                    paint.setColor(line.getColor());
                }
            }
            if (sel && line.hasSelectedLabel()) {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(Math.round(p.c())), x, y - r - 6 * dp, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive) {
            return super.onTouchEvent(event);
        }
        computeContent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                pressed = find(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging here needs a zoom type to be set, and the view neither zooms with a
                // pinch nor flings, unlike hellocharts, where a pinch zooms the viewport and a
                // fast swipe keeps it scrolling.
                if (!dragging && zoom != null && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    pressed = null;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollBy(event.getX() - lastX);
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tapped();
                }
                pressed = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void tapped() {
        if (pressed != null) {
            selected = keepSelection ? pressed : null;
            if (listener != null) {
                listener.a(pressed);
            }
        } else if (selected != null || !keepSelection) {
            selected = null;
            if (listener != null) {
                listener.a();
            }
        }
    }

    private void scrollBy(float dx) {
        float w = cur.c - cur.a;
        float shift = -dx * w / Math.max(1, content.width());
        float left = Math.max(max.a, Math.min(max.c - w, cur.a + shift));
        if (max.c - max.a < w) {
            left = max.a;
        }
        cur.a = left;
        cur.c = left + w;
        if (selected != null) {
            selected = null;
            if (listener != null) {
                listener.a();
            }
        }
        invalidate();
    }

    private PointValue find(float x, float y) {
        PointValue best = null;
        float bestD = Float.MAX_VALUE;
        for (Line line : data.m()) {
            float reach = (line.o() + 12) * dp;
            for (PointValue p : line.getValues()) {
                float dx = computator.a(p.b()) - x;
                float dy = computator.b(p.c()) - y;
                float d = dx * dx + dy * dy;
                if (d <= reach * reach && d < bestD) {
                    bestD = d;
                    best = p;
                }
            }
        }
        return best;
    }
}
