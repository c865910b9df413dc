// Stand-in for hellocharts' AxisValue: a position on an axis and its label; a(String) sets, b() gives the label.
package lecho.lib.hellocharts.model;

public class AxisValue {
    final float value;
    private char[] label;

    public AxisValue(float value) {
        this.value = value;
        this.label = String.valueOf(value).toCharArray();
    }

    public AxisValue a(String label) {
        this.label = label.toCharArray();
        return this;
    }

    public char[] b() {
        return label;
    }

    public float getValue() {
        return value;
    }
}
