// Stand-in for the host framework (not available here): the password rules' fixed limits.
package com.tridium.nre.security;

public class PasswordStrength
{
  /** The shortest password the FIPS mode allows. */
  public static final int MINIMUM_ALLOWED_LENGTH = 14;
}
