// Stand-in for hellocharts' chart colour palette.
package lecho.lib.hellocharts.h;

public final class b_2 {
    public static final int[] h = {0xFF2196F3, 0xFF4CAF50, 0xFF9C27B0, 0xFFFF9800, 0xFFF44336};
}
