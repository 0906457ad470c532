/*
 * Runnable that passes its stored JSON string to the activity's onSuccerData, which forwards it to
 * the registered listener and closes the screen.
 */
package com.garvorix.max_library.car_driver;

public final class JsonSuccessRunnable implements Runnable {
    @Override
    public final void run() {
        this.activity.onSuccerData(this.json);
    }

    public JsonSuccessRunnable(CarDriverActivity activity, String json) {
        this.activity = activity;
        this.json=json;
    }
    public final CarDriverActivity activity;
    public final String json;
}
