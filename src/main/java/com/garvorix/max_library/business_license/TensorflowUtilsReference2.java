package com.garvorix.max_library.business_license;

import kotlin.reflect.KDeclarationContainer;

import com.shargoodata.tf.TensorflowUtils;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

/**
 * Same property and behaviour as TensorflowUtilsReference: reads and writes the activity's
 * tensorflowUtils through its getter and setter.
 */
public final class TensorflowUtilsReference2 extends MutablePropertyReference0 {
   @Override
   public Object get() {
      return ((BusinessLicenseActivity)this.receiver).getTensorflowUtils();
   }

   @Override
   public void set(Object value) {
      ((BusinessLicenseActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
   }

   public TensorflowUtilsReference2(BusinessLicenseActivity activity) {
      super(activity);
   }

   @Override
   public String getName() {
      return "tensorflowUtils";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(BusinessLicenseActivity.class);
   }

   @Override
   public String getSignature() {
      return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
   }
}
