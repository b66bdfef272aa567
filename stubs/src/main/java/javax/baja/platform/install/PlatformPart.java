// Stand-in for the host framework (not available here): a software part installed on a platform.
package javax.baja.platform.install;

public class PlatformPart
{
  public PlatformPart(String type, String name, String version) { this.type = type; this.name = name; this.version = version; }

  public String getPartType() { return type; }
  public String getPartName() { return name; }
  public String getPartVersion() { return version; }
  public String toString() { return type + ":" + name + " " + version; }

  private final String type, name, version;
}
