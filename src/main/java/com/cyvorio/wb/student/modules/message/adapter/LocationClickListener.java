/*
 * Holds the point and address of a location message row; its click handler performs no action.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.util.LatLng;

final class LocationClickListener implements View.OnClickListener {

    final MessageItem adapter;

    LatLng location;

    String address;

    public LocationClickListener(MessageItem adapter, LatLng loc, String address) {
        this.adapter = adapter;
        this.location = loc;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
    }

}
