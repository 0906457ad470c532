package com.garvorix.max_library.business_license;

import a6.KDeclarationContainer;

import com.shargoodata.tf.TensorflowUtils;

import y5.MutablePropertyReference0;
import y5.Reflection;

/**
 * Mutable property reference to the activity's tensorflowUtils. Both get and set go through the
 * public getter and setter on the receiver.
 */
public final class TensorflowUtilsReference extends MutablePropertyReference0 {
   @Override
   public Object get() {
      return ((BusinessLicenseActivity)this.receiver).getTensorflowUtils();
   }

   @Override
   public void set(Object value) {
      ((BusinessLicenseActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
   }

   public TensorflowUtilsReference(BusinessLicenseActivity activity) {
      super(activity);
   }

   @Override
   public String getName() {
      return "tensorflowUtils";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.a(BusinessLicenseActivity.class);
   }

   @Override
   public String getSignature() {
      return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
   }
}
