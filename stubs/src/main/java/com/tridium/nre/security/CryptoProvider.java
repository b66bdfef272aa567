// Stand-in for the host framework (not available here): the process's crypto provider; it names
// the crypto errors a throwable stands for.
package com.tridium.nre.security;

public class CryptoProvider
{
  public enum CryptoError { NONE, FIPS_PASSWORD_LENGTH }

  /** The error the throwable reports (the stand-in runs no FIPS mode: never the FIPS length). */
  public CryptoError parseThrowable(Throwable t) { return CryptoError.NONE; }
}
