// Stand-in for the host framework (not available here): the runtime environment: the receivers of
// audit and security audit events (the station's audit histories; none until one is set).
package com.tridium.sys;

import javax.baja.security.Auditor;
import javax.baja.security.SecurityAuditor;

public final class Nre
{
  public static Auditor auditor;
  public static SecurityAuditor securityAuditor;

  public static SecurityAuditor getSecurityAuditor() { return securityAuditor; }

  private Nre() {}
}
