/*
 * Kotlin mutable property reference to one CardActivity's rectidcard region. Reading uses
 * getRectidcard and throws until getXY stores a region. Writing assigns the field directly, so
 * unlike the getter it accepts null.
 */
package com.garvorix.max_library.card;

import kotlin.reflect.KDeclarationContainer;

import org.opencv.core.Rect;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

public final class RectidcardProperty extends MutablePropertyReference0 {
    public Object get() {
        return ((CardActivity)this.receiver).getRectidcard();
    }

    public void set(Object value) {
        ((CardActivity)this.receiver).rectidcard = (Rect)value;
    }

    public RectidcardProperty(CardActivity activity) {
        super(activity);
    }

    public String getName() {
        return "rectidcard";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CardActivity.class);
    }

    public String getSignature() {
        return "getRectidcard()Lorg/opencv/core/Rect;";
    }
}
