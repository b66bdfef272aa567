// Stand-in for the host framework (not available here): a kind of object counted against a licence
// limit of its own: its licence attribute keys carry a prefix ("<prefix>_device.limit"), and each
// instance counts as the increment.
package com.tridium.sys.metrics;

import javax.baja.sys.*;

public interface BISubLicenseable extends BInterface
{
  /** The prefix of this kind's licence keys; null: the plain keys. */
  String getLicenseKeyPrefix();
  double getLicenseLimitIncrement();

  /** The licence attribute key of the object's kind: the key, prefixed. */
  static String getLicenseKey(BISubLicenseable obj, String key)
  {
    String p = obj.getLicenseKeyPrefix();
    return p == null ? key : p + "_" + key;
  }

  Type TYPE = Sys.loadType(BISubLicenseable.class);
}
