// Stand-in for the cloud-connector host module (not available here): reads the cloud-id tag
// (the nc:cloudId slot) of an object.
package com.tridium.clUtils.util;

import java.util.Optional;
import javax.baja.sys.*;

public final class TagUtil
{
  public static Optional<String> getCloudIdString(BIObject object)
  {
    if (!(object instanceof BComplex)) return Optional.empty();
    BValue v = ((BComplex)object).get(CloudIdConstants.ESCAPED_CLOUD_ID_TAG);
    if (v == null || v.toString().isEmpty()) return Optional.empty();
    return Optional.of(v instanceof BString ? ((BString)v).getString() : v.toString());
  }
  private TagUtil() {}
}
