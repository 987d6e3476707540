package com.solritia.game.sdk.migu;

import cn.cmgame.billing.api.GameInterface;

class Migu_sdk$2$1 implements GameInterface.GameExitCallback {
    
	final Migu_sdk$2 outer;

	Migu_sdk$2$1(Migu_sdk$2 parent) {
		outer = parent;
	}

	public void onCancelExit() {
    }

    /**
     * Only a confirmed exit posts what 1002; cancelling sends nothing.
     */
    public void onConfirmExit() {
    	Migu_sdk.sendResultMessage("exitSystem", 1002);
    }
}
