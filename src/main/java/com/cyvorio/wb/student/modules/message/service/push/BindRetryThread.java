/*
 * Registers the push user id and channel id with the app server on a background thread, making up
 * to three requests in total with a one-second pause after each.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import android.text.TextUtils;

import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common2.AccountHelper;

/**
 * 推送重试绑定线程
 * 
 */
final class BindRetryThread extends Thread {

    /** 推送绑定的用户ID */
    final String userId;
    /** 推送绑定的频道ID */
    final String channelId;

    /**
     * 创建一个推送重试绑定线程
     * 
     * @param userId
     *            推送绑定的用户ID
     * @param channelId
     *            推送绑定的频道ID
     */
    BindRetryThread(String userId, String channelId) {
        super();
        this.userId = userId;
        this.channelId = channelId;
    }

    @Override
    public final void run() {
        super.run();
        int nTry = 0;
        DataResult dataResult = new DataResult();

        // 当前未登陆，或userId和channelId为空
        if (TextUtils.isEmpty(AccountHelper.getUserId())
                || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(channelId)) {
            return;
        }

        // The loop ends on the first available result or after the third request; for example two
        // failures then a success make three requests, and three failures also stop once nTry
        // reaches 3. The pause follows every request, the successful one included.
        do {
            dataResult = new NetRequester().request(
                    StudentUrls
                            .getAddDeviceUrl(userId, channelId),
                    dataResult, -1);

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                // An interrupt is only printed; sleep has already cleared the interrupt status and
                // the loop carries on.
                e1.printStackTrace();
            }
            nTry++;
        } while (!dataResult.isAvailable() && nTry < 3);
    }

}
