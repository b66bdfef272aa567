// Stand-in for the host framework (not available here): the Orion object-relational layer: the "orion:" ord scheme; it names an object by its type and key values.
package com.tridium.orion;

import javax.baja.sys.*;

public final class BOrionScheme
{
  /** "module:Type|key1|key2" for the object's key values. */
  public static String encodeKeysToString(BIOrionObject obj)
  {
    StringBuilder sb = new StringBuilder(obj.getOrionType().toString());
    for (Property p : obj.getOrionType().getKey()) sb.append('|').append(obj.get(p).toString(null));
    return sb.toString();
  }
}
