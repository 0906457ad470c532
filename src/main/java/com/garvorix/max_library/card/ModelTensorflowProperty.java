/*
 * Binds the tensorflowUtils property of a single CardActivity as a Kotlin mutable property
 * reference. get calls the activity's throwing getter, so it fails before the worker in
 * modelHaveDone creates the utility. set calls the setter, which rejects null.
 */
package com.garvorix.max_library.card;

import kotlin.reflect.KDeclarationContainer;

import com.shargoodata.tf.TensorflowUtils;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

public final class ModelTensorflowProperty extends MutablePropertyReference0 {
    public Object get() {
        return ((CardActivity)this.receiver).getTensorflowUtils();
    }

    public void set(Object value) {
        ((CardActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
    }

    public ModelTensorflowProperty(CardActivity activity) {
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
