// Stand-in for the cloud-connector host module (not available here): the cloud-id tag names.
package com.tridium.clUtils.util;

import com.tridium.clUtils.ClUtilsConstants;

public final class CloudIdConstants
{
  public static final String CLOUD_ID_TAG = ClUtilsConstants.CLOUD_ID_TAG;
  public static final String ESCAPED_CLOUD_ID_TAG = ClUtilsConstants.ESCAPED_CLOUD_ID_TAG;
  private CloudIdConstants() {}
}
