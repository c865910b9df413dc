// Stand-in for hellocharts' zoom type: a = the current viewport can be dragged horizontally.
package lecho.lib.hellocharts.d;

public enum g {
    a
}
