// Stand-in for the host framework (not available here): the Orion object-relational layer: the type of an Orion class: its properties are
// the columns of its table, those with the ID_KEY facet its key.
package com.tridium.orion;

import java.util.*;
import javax.baja.sys.*;

public class OrionType extends Type
{
  OrionType(Class<?> cls, String module, String name) { super(cls, module, name); }

  static { Sys.addTypeFactory(com.tridium.orion.annotations.NiagaraOrionType.class, OrionType::new); }

  /** Make sure the types of @NiagaraOrionType classes are made as OrionTypes. */
  static void init() {}

  /** The key properties (ID_KEY facet). */
  public Property[] getKey()
  {
    List<Property> l = new ArrayList<>();
    for (Property p : getProperties()) if (BOrionObject.isKey(p)) l.add(p);
    return l.toArray(new Property[0]);
  }

  /** The id of the type in the Orion space: the type itself here. */
  public OrionType getOrionTypeId() { return this; }

  /** The table of the type: its module and name. */
  public String getTableName() { return getModuleName() + "_" + getTypeName(); }
}
