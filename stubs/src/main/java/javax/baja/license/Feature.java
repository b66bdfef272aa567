// Stand-in for the host framework (not available here): a licensed feature.
package javax.baja.license;

public interface Feature
{
  String getVendor();
  String getName();
  void check() throws FeatureNotLicensedException;
  boolean isExpired();
  String get(String key);
  String get(String key, String def);
  int geti(String key, int def);
  String[] list();
}
