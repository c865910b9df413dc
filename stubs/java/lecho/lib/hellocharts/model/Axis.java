// Stand-in for hellocharts' Axis: the labelled values of one axis; e() turns grid lines on, a(List) sets the values.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    private List<AxisValue> values = new ArrayList<AxisValue>();
    private boolean hasLines;

    public Axis e() {
        hasLines = true;
        return this;
    }

    public Axis a(List values) {
        this.values = values == null ? new ArrayList<AxisValue>() : values;
        return this;
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public boolean hasLines() {
        return hasLines;
    }
}
