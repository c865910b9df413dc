/*
 * Runnable that shows a short toast saying the network is not connected and asking the user to
 * check and retry.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class NetworkOfflineTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    NetworkOfflineTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "网络未连接，请检查后重试", Toast.LENGTH_SHORT).show();
    }
}
