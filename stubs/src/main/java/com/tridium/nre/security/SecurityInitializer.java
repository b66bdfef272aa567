// Stand-in for the host framework (not available here): the process's security set-up.
package com.tridium.nre.security;

public class SecurityInitializer
{
  public static SecurityInitializer getInstance() { return INSTANCE; }
  public CryptoProvider getCryptoProvider() { return provider; }

  private static final SecurityInitializer INSTANCE = new SecurityInitializer();
  private final CryptoProvider provider = new CryptoProvider();
}
