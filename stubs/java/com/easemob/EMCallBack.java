// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
