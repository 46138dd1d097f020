/*
 * Implements the CallbackResponse listener and keeps the ad controller it was built with, but its
 * onConfirmation callback ignores every response type.
 */
package com.garnolio.sunsetimages;

import com.ironsource.mobilcore.CallbackResponse;

class MobileCoreCallback implements CallbackResponse {

    final MyAdController outerController;

    MobileCoreCallback(MyAdController controller) {
        outerController = controller;
    }

    @Override
    public void onConfirmation(CallbackResponse.TYPE type) {
    }
}
