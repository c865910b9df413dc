// Stand-in for hellocharts' line value touch listener: a(PointValue) when a point is tapped, a() when the selection goes.
package lecho.lib.hellocharts.e;

import lecho.lib.hellocharts.model.PointValue;

public interface j {
    void a();

    void a(PointValue value);
}
