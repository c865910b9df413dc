/*
 * Callback that detail fragments are given so they can trigger the picker grid's redraw.
 */
package com.cyvorio.wb.student.modules.photopick;

public interface RefreshListener {
    void onRefresh();
}
