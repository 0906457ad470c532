package com.garvorix.max_library.driving;

import com.shargoodata.tf.TensorflowUtils;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * The same reference type, used for runMode. Get throws UninitializedPropertyAccessException when
 * tensorflowUtils is null, and set writes through setTensorflowUtils.
 */
public final class CarDrivingActivity$runMode$1 extends MutablePropertyReference0 {
    @Override
    public Object get() {
        return ((CarDrivingActivity) this.receiver).getTensorflowUtils();
    }

    @Override
    public void set(Object value) {
        ((CarDrivingActivity) this.receiver).setTensorflowUtils((TensorflowUtils) value);
    }


    public CarDrivingActivity$runMode$1(CarDrivingActivity activity) {
        super(activity);
    }

    @Override
    public String getName() {
        return "tensorflowUtils";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CarDrivingActivity.class);
    }

    @Override
    public String getSignature() {
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
    }
}
