// Stand-in for the union SDK's OnExitListener: what it tells the game.
package com.elbeto.sdk.union.api;

public interface OnExitListener {
    void onSdkExit();
}
