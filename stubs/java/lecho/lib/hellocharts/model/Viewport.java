// Stand-in for hellocharts' Viewport: the value range shown, a = left, b = top, c = right, d = bottom.
package lecho.lib.hellocharts.model;

public class Viewport {
    public float a;
    public float b;
    public float c;
    public float d;

    public Viewport() {
    }

    public Viewport(Viewport v) {
        if (v != null) {
            a = v.a;
            b = v.b;
            c = v.c;
            d = v.d;
        }
    }
}
