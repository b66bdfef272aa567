// Stand-in for the cloud-connector host module (not available here): adds what a model export of a
// component needs beyond the generic encoding; each step does nothing unless a helper gives it.
package com.tridium.clUtils.model;

import javax.baja.io.ValueDocEncoder;
import javax.baja.sys.BComponent;

public interface IModelHelper
{
  default void apply(Object object) {}
  default void encodeTags(ValueDocEncoder encoder, BComponent component) {}
  default void encodeRelations(ValueDocEncoder encoder, BComponent component) {}
  default void encodeLinks(ValueDocEncoder encoder, BComponent component) {}
}
