/*
 * Call outcomes; VoiceCallActivity treats NORMAL as accepted, which silences the ring and records
 * the call duration.
 */
package com.cyvorio.wb.student.modules.message;

/**
 * How a call ended, or NORMAL once it was accepted.
 */
enum CallingState {
    REFUSED, OFFLINE, BUSY, NO_RESPONSE, NORMAL, UNANSWERED, CANCELLED
}
