package com.garvorix.max_library.car_vin;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

import android.graphics.Bitmap;

/**
 * Kotlin property reference to vinBitmap on a given activity. get and set delegate to getVinBitmap
 * and setVinBitmap, and getSignature gives the getter descriptor.
 */
public final class CarVinActivity$runMode$2 extends MutablePropertyReference0 {
    public Object get() {
        return ((CarVinActivity)this.receiver).getVinBitmap();
    }

    public void set(Object value) {
        ((CarVinActivity)this.receiver).setVinBitmap((Bitmap)value);
    }

    public String getName() {
        return "vinBitmap";
    }

    public String getSignature() {
        return "getVinBitmap()Landroid/graphics/Bitmap;";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CarVinActivity.class);
    }

    public CarVinActivity$runMode$2(CarVinActivity carvinactivity) {
        super(carvinactivity);
    }
}
