// Stand-in for the host framework (not available here): the ids of the framework's own tags.
package com.tridium.tagdictionary;

import javax.baja.sys.*;
import javax.baja.tag.Id;

public class BNiagaraTagDictionary extends BComponent
{
  public static final Id HISTORY = Id.newId("n:history");
  public static final Id TYPE_ID = Id.newId("n:type");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraTagDictionary.class);
}
