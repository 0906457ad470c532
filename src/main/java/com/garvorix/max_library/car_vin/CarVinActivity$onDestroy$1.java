package com.garvorix.max_library.car_vin;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

import com.shargoodata.tf.TensorflowUtils;

/**
 * Kotlin property reference to tensorflowUtils, bound to one activity. Reads and writes use
 * getTensorflowUtils and setTensorflowUtils, and the signature is the getter's JVM descriptor.
 */
public final class CarVinActivity$onDestroy$1 extends MutablePropertyReference0 {
    public Object get() {
        return ((CarVinActivity)this.receiver).getTensorflowUtils();
    }

    public void set(Object value) {
        ((CarVinActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
    }

    public String getName() {
        return "tensorflowUtils";
    }

    public String getSignature() {
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CarVinActivity.class);
    }

    public CarVinActivity$onDestroy$1(CarVinActivity carvinactivity) {
        super(carvinactivity);
    }
}
