/*
 * Callback that receives one chosen text string.
 */
package com.cyvorio.wb.student.modules.dowork;

public interface TextChoiceCallback {

    public abstract void onTextChosen (String text);
}
