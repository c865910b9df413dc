// Stand-in for the upload SDK's cancellation signal (com.e.a.b.n): asked before each chunk is sent.
package com.e.a.b;

public interface n {
    boolean a();
}
