// Stand-in for PhotoView's view-tap listener: a() on a single tap on the view.
package uk.co.senab.photoview;

public interface j {
    void a();
}
