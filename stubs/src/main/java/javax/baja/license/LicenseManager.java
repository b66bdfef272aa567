// Stand-in for the host framework's licence manager (not available here). It holds no
// features: getFeature answers null and every check is refused.
package javax.baja.license;

public class LicenseManager
{
  public static final LicenseManager INSTANCE = new LicenseManager();

  public Feature[] getFeatures() { return new Feature[0]; }
  public Feature getFeature(String vendor, String name) { return null; }
  public Feature checkFeature(String vendor, String name) throws FeatureNotLicensedException
  {
    throw new FeatureNotLicensedException(vendor + ":" + name + " is not licensed");
  }
  public String getHostId() { return "Stand-In-Host"; }

  protected LicenseManager() {}
}
