// Stand-in for the union SDK's OnPayListener: what it tells the game.
package com.elbeto.sdk.union.api;

import android.os.Bundle;

public interface OnPayListener {
    void onPaySuccess(Bundle bundle);
    void onPayFailed(String message);
    void onPayCancel();
}
