// Stand-in for the host framework (not available here): the installation's folders.
package javax.baja.nre.util;

import java.io.File;

public final class SystemFiles
{
  /** The installation's home: the system property baja.home, else the parent of the station home. */
  public static File getNiagaraHomeDirectory() { return javax.baja.sys.Sys.getBajaHome(); }
  public static File getUserHomeDirectory() { return javax.baja.sys.Sys.getNiagaraUserHome(); }
  private SystemFiles() {}
}
