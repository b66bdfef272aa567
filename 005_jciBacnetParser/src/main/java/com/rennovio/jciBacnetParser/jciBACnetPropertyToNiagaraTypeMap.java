/*
 * Maps BACnet property identifiers, stored as Integer keys, to colon-separated strings, with 69
 * and 65 sharing one value.
 */
package com.rennovio.jciBacnetParser;

import java.util.HashMap;

public class jciBACnetPropertyToNiagaraTypeMap extends HashMap<Object, Object>
{
   public jciBACnetPropertyToNiagaraTypeMap()
   {    
      super();
        
      // Keys are BACnet property identifiers
      put(new Integer(85), "parent:parent");
      put(new Integer(69), "parent:writable");
      put(new Integer(65), "parent:writable");
  }
}
