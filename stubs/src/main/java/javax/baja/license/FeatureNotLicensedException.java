// Stand-in for the host framework (not available here).
package javax.baja.license;

public class FeatureNotLicensedException extends LicenseException
{
  public FeatureNotLicensedException(String msg) { super(msg); }
}
