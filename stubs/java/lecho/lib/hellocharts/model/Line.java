// Stand-in for hellocharts' Line: points joined in x order, drawn in one colour. The no-argument
// switches: r() draws the points, u() curves the line, m() fills the area under it, k() labels a
// selected point with its value, i() draws hollow points, p() uses a thick stroke. o() is the point radius in dp.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class Line {
    private final List<PointValue> values;
    private int color = 0xFF2196F3;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean points, cubic, filled, selectedLabel, hollow, thick;

    public Line(List values) {
        this.values = values == null ? new ArrayList<PointValue>() : values;
    }

    public Line a(int color) {
        this.color = color;
        return this;
    }

    public Line a(ValueShape shape) {
        this.shape = shape;
        return this;
    }

    public Line r() { points = true; return this; }

    public Line u() { cubic = true; return this; }

    public Line m() { filled = true; return this; }

    public Line k() { selectedLabel = true; return this; }

    public Line i() { hollow = true; return this; }

    public Line p() { thick = true; return this; }

    public int o() {
        return 4;
    }

    public List<PointValue> getValues() { return values; }

    public int getColor() { return color; }

    public boolean hasPoints() { return points; }

    public boolean isCubic() { return cubic; }

    public boolean isFilled() { return filled; }

    public boolean hasSelectedLabel() { return selectedLabel; }

    public boolean isHollow() { return hollow; }

    public boolean isThick() { return thick; }
}
