/*
 * Kotlin mutable property reference bound to one CardActivity, exposing its tensorflowUtils
 * property by name, owner class and getter signature. Reading goes through getTensorflowUtils, so
 * it throws while the utility is unset; writing goes through setTensorflowUtils, which rejects
 * null.
 */
package com.garvorix.max_library.card;

import kotlin.reflect.KDeclarationContainer;

import com.shargoodata.tf.TensorflowUtils;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

public final class DestroyTensorflowProperty extends MutablePropertyReference0 {
    public Object get() {
        return ((CardActivity)this.receiver).getTensorflowUtils();
    }

    public void set(Object value) {
        ((CardActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
    }

    public DestroyTensorflowProperty(CardActivity activity) {
        super(activity);
    }

    public String getName() {
        return "tensorflowUtils";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CardActivity.class);
    }

    public String getSignature() {
        return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
    }
}
