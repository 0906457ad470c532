package com.garvorix.max_library.car_vin;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

import org.opencv.core.Rect;

/**
 * Kotlin property reference to vinRect on a given activity. get and set delegate to getVinRect and
 * setVinRect, and getSignature gives the getter descriptor.
 */
public final class CarVinActivity$runMode$1 extends MutablePropertyReference0 {
    public Object get() {
        return ((CarVinActivity)this.receiver).getVinRect();
    }

    public void set(Object value) {
        ((CarVinActivity)this.receiver).setVinRect((Rect)value);
    }

    public String getName() {
        return "vinRect";
    }

    public String getSignature() {
        return "getVinRect()Lorg/opencv/core/Rect;";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CarVinActivity.class);
    }

    public CarVinActivity$runMode$1(CarVinActivity carvinactivity) {
        super(carvinactivity);
    }
}
