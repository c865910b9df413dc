// Stand-in for hellocharts' chart computator: maps chart values to pixels inside the view
// (a(x) -> px from the view's left, b(y) -> px from its top) for the content rectangle and current viewport.
package lecho.lib.hellocharts.b;

import android.graphics.Rect;

import lecho.lib.hellocharts.model.Viewport;

public class a_2 {
    private final Rect content;
    private final Viewport current;

    public a_2(Rect content, Viewport current) {
        this.content = content;
        this.current = current;
    }

    public float a(float x) {
        float w = current.c - current.a;
        return content.left + (w == 0 ? 0 : (x - current.a) * content.width() / w);
    }

    public float b(float y) {
        float h = current.b - current.d;
        return content.bottom - (h == 0 ? 0 : (y - current.d) * content.height() / h);
    }
}
