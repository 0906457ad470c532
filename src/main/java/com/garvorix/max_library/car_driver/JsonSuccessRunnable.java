package com.garvorix.max_library.car_driver;

/**
 * Wraps delivery of the json result to the activity's onSuccerData, which then finishes.
 */
public final class JsonSuccessRunnable implements Runnable {
    @Override
    public final void run() {
        this.runnable.onSuccerData(this.json);
    }

    public JsonSuccessRunnable(CarDriverActivity runnable, String json) {
        this.runnable = runnable;
        this.json=json;
    }
    public final CarDriverActivity runnable;
    public final String json;
}
