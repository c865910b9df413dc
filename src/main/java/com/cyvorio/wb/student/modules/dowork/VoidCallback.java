/*
 * Callback with a single confirm notification that takes no arguments.
 */
package com.cyvorio.wb.student.modules.dowork;

public interface VoidCallback {

    public abstract void onConfirm();
}
