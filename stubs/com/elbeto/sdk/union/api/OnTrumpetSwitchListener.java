// Stand-in for the union SDK's OnTrumpetSwitchListener: what it tells the game.
package com.elbeto.sdk.union.api;

import android.os.Bundle;

public interface OnTrumpetSwitchListener {
    void onTrumpetSwitch(Bundle bundle);
}
