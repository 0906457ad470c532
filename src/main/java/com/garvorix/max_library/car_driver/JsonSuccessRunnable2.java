package com.garvorix.max_library.car_driver;

/**
 * Same as JsonSuccessRunnable: runs onSuccerData with the stored json, which ends the activity.
 */
public final class JsonSuccessRunnable2 implements Runnable {
    @Override
    public final void run() {
        this.runnable.onSuccerData(this.json);
    }

    public JsonSuccessRunnable2( final CarDriverActivity runnable,  final String json) {
        this.runnable = runnable;
        this.json=json;
    }
    public final CarDriverActivity runnable;

    public final String json;
}
