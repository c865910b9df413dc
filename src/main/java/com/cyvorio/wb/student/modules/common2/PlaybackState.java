/*
 * Holds a position and a size for playback, each clamped so it never goes below zero, plus an
 * enabled flag.
 */
package com.cyvorio.wb.student.modules.common2;

public final class PlaybackState {
    private boolean enabled;
    private int position;
    private int size;

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        // Only the lower bound is enforced. A position larger than size is stored as given.
        if (position < 0) {
            position = 0;
        }
        this.position = position;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        if (size < 0) {
            size = 0;
        }
        this.size = size;
    }
}
