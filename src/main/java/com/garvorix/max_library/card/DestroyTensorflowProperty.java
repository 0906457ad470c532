package com.garvorix.max_library.card;

import a6.KDeclarationContainer;

import com.shargoodata.tf.TensorflowUtils;

import y5.MutablePropertyReference0;
import y5.Reflection;

/**
 * Another reference to the same tensorflowUtils property as ModelTensorflowProperty. Renaming the
 * field or its getter requires updating both classes' name and signature strings.
 */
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
