// Stand-in for the vivo sign-in SDK, which can't be had here: the exit confirmation's callback.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
