/*
 * Kotlin mutable property reference to one CardActivity's saveidcard crop region. get uses
 * getSaveidcard, which throws until getXY has stored a region. set writes the field directly with
 * no null check.
 */
package com.garvorix.max_library.card;

import kotlin.reflect.KDeclarationContainer;

import org.opencv.core.Rect;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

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
