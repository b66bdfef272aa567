// Stand-in for the host framework (not available here): a file path as ords write it:
// "^a/b" from the station home, "/x/y" absolute on this machine, else relative to the station home.
package javax.baja.file;

import java.io.File;
import javax.baja.naming.OrdQuery;

public class FilePath implements OrdQuery
{
  public FilePath(String body) { this.body = body == null ? "" : body; }

  public String getScheme() { return "file"; }
  public String getBody() { return body; }
  public boolean isStationHome() { return body.startsWith("^"); }
  public boolean isAbsolute() { return body.startsWith("/") || body.matches("^[A-Za-z]:.*"); }
  public String getName() { String b = body.replace('\\', '/'); int i = b.lastIndexOf('/'); return b.substring(i + 1).replace("^", ""); }
  public FilePath getParent() { String b = body.replace('\\', '/'); int i = b.lastIndexOf('/'); return i < 0 ? (isStationHome() ? new FilePath("^") : null) : new FilePath(b.substring(0, i)); }
  public FilePath merge(FilePath child) { return new FilePath(body.endsWith("/") || body.equals("^") ? body + child.body : body + "/" + child.body); }
  public FilePath merge(String child) { return merge(new FilePath(child)); }
  public String[] getNames() { return body.replace("^", "").replace('\\', '/').replaceAll("^/+", "").split("/"); }

  /** The local file this path names. */
  public File toLocalFile()
  {
    String b = body.replace('\\', '/');
    if (b.startsWith("^")) return new File(javax.baja.sys.Sys.getStationHome(), b.substring(1).replaceAll("^/+", ""));
    if (isAbsolute()) return new File(b);
    if (b.startsWith("!")) return new File(javax.baja.sys.Sys.getBajaHome(), b.substring(1));
    if (b.startsWith("~")) return new File(javax.baja.sys.Sys.getNiagaraUserHome(), b.substring(1));
    return new File(javax.baja.sys.Sys.getStationHome(), b);
  }

  public String toString() { return "file:" + body; }
  public boolean equals(Object o) { return o instanceof FilePath && ((FilePath)o).body.equals(body); }
  public int hashCode() { return body.hashCode(); }

  private final String body;
}
