// Stand-in for the cloud-connector host module (not available here).
package com.tridium.cloudLink.forge.util;

public final class ForgeUtils
{
  /** True if value lies in [low, high], both ends included. */
  public static boolean isBetween(int value, int low, int high) { return value >= low && value <= high; }
  private ForgeUtils() {}
}
