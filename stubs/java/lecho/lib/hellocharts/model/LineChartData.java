// Stand-in for hellocharts' LineChartData: the lines and the bottom (a) / left (b) axes of a line chart.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

public class LineChartData {
    private Axis axisX;
    private Axis axisY;
    private List<Line> lines = new ArrayList<Line>();

    public Axis a() {
        return axisX;
    }

    public Axis b() {
        return axisY;
    }

    public void a(Axis axis) {
        axisX = axis;
    }

    public void b(Axis axis) {
        axisY = axis;
    }

    public void a(List lines) {
        this.lines = lines == null ? new ArrayList<Line>() : lines;
    }

    public List<Line> m() {
        return lines;
    }
}
