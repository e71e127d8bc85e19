// Stand-in for the User Messaging Platform (not served by a registry): consent is not required, ads may be requested, forms close at once.
package com.google.android.ump;

public final class FormError {
  private FormError() {}
}
