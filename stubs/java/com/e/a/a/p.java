// Stand-in for the upload SDK's response info (com.e.a.a.p): HTTP status and error text of one upload.
package com.e.a.a;

public final class p {
    /** HTTP status; -1 for a network failure, -2 when the upload was cancelled. */
    public final int statusCode;
    public final String error;

    public p(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** True when the server stored the bytes. */
    public boolean b() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{status:" + statusCode + ", error:" + error + "}";
    }
}
