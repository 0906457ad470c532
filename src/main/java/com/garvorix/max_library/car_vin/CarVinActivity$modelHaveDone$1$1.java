package com.garvorix.max_library.car_vin;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

import com.shargoodata.tf.TensorflowUtils;

/**
 * Kotlin property reference to tensorflowUtils. get and set go through the activity's accessors,
 * and getSignature names the getter in JVM descriptor form.
 */
public final class CarVinActivity$modelHaveDone$1$1 extends MutablePropertyReference0 {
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

    public CarVinActivity$modelHaveDone$1$1(CarVinActivity carvinactivity) {
        super(carvinactivity);
    }
}
