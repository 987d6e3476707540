package com.solritia.game.sdk.migu;

import cn.cmgame.billing.api.GameInterface;

class Migu_sdk$2 implements Runnable {

    /**
     * Opens the SDK's exit dialog; Migu_sdk$2$1 hears the player's choice.
     */
    public void run() {
    	GameInterface.exit(Migu_sdk._mActivity, new Migu_sdk$2$1(this));
    }
}
