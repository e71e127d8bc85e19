// Stand-in for the User Messaging Platform (not served by a registry): consent is not required, ads may be requested, forms close at once.
package com.google.android.ump;

public final class ConsentRequestParameters {
  private final boolean tagForUnderAgeOfConsent;

  private ConsentRequestParameters(boolean tag) { tagForUnderAgeOfConsent = tag; }

  public static final class Builder {
    private boolean tag;

    public Builder setTagForUnderAgeOfConsent(boolean value) { tag = value; return this; }

    public ConsentRequestParameters build() { return new ConsentRequestParameters(tag); }
  }
}
