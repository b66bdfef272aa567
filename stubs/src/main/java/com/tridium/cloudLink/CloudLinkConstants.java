// Stand-in for the cloud-connector host module (not available here): tag names.
package com.tridium.cloudLink;

import javax.baja.naming.SlotPath;

public final class CloudLinkConstants
{
  public static final String DATA_TYPE_TAG = "nc:dataType";
  public static final String ESCAPED_DATA_TYPE_TAG = SlotPath.escape(DATA_TYPE_TAG);
  private CloudLinkConstants() {}
}
