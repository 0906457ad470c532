package com.garvorix.max_library.card;

import a6.KDeclarationContainer;

import org.opencv.core.Rect;

import y5.MutablePropertyReference0;
import y5.Reflection;

/**
 * Property reference to CardActivity.saveidcard. get goes through the getter and throws while the
 * field is unset. set writes the field directly.
 */
public final class SaveidcardProperty extends MutablePropertyReference0 {
    public Object get() {
        return ((CardActivity)this.receiver).getSaveidcard();
    }

    public void set(Object value) {
        ((CardActivity)this.receiver).saveidcard = (Rect)value;
    }

    public SaveidcardProperty(CardActivity activity) {
        super(activity);
    }

    public String getName() {
        return "saveidcard";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CardActivity.class);
    }

    public String getSignature() {
        return "getSaveidcard()Lorg/opencv/core/Rect;";
    }
}
