// Stand-in for the upload SDK's progress handler (com.e.a.b.p): gets the sent fraction, 0..1.
package com.e.a.b;

public interface p {
    void a(double percent);
}
