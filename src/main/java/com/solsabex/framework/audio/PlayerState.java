/*
 * Maps player state codes to names. Codes it does not name come back as UNKNOWN(code): describe(6)
 * gives UNKNOWN(6).
 */
package com.solsabex.framework.audio;

/**
 * Names of the player states the players report.
 */
public final class PlayerState {

    public static String describe(int state) {
        switch (state) {
            case -1: return "ERROR";
            case 0: return "CREATED";
            case 1: return "IDLE";
            case 2: return "BUFFERING";
            case 3: return "PREPARED";
            case 4: return "PLAYING";
            case 5: return "PAUSED";
            case 7: return "COMPLETED";
            default: return "UNKNOWN(" + state + ")";
        }
    }
}
