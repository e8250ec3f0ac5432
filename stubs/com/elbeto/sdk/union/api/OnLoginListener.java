// Stand-in for the union SDK's OnLoginListener: what it tells the game.
package com.elbeto.sdk.union.api;

import android.os.Bundle;

public interface OnLoginListener {
    void onLoginSuccess(Bundle bundle);
    void onLoginFailed(String message);
}
