// Stand-in for the upload SDK's per-upload options: the progress handler and the cancellation signal.
package com.e.a.b;

public final class UploadOptions {
    final p progress;
    final n cancel;

    public UploadOptions(p progress, n cancel) {
        this.progress = progress;
        this.cancel = cancel;
    }
}
