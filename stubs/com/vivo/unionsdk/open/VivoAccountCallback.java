// Stand-in for the vivo sign-in SDK, which can't be had here: the account callback.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openID, String authToken, String userName);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}
