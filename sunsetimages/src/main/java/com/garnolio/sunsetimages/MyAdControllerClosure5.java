package com.garnolio.sunsetimages;

import com.ironsource.mobilcore.CallbackResponse;

class MyAdControllerClosure5 implements CallbackResponse {

    final MyAdController outerController;

    MyAdControllerClosure5(MyAdController externalReference) {
        outerController = externalReference;
    }

    @Override
    public void onConfirmation(CallbackResponse.TYPE type) {
    }
}
