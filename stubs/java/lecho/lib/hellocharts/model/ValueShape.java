// Stand-in for hellocharts' ValueShape: the shape drawn at each point.
package lecho.lib.hellocharts.model;

public enum ValueShape {
    CIRCLE
}
