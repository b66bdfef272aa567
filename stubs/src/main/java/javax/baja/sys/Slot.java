// Stand-in for the host framework (not available here): a named property, action or topic of a complex.
package javax.baja.sys;

public abstract class Slot
{
  Slot(int flags, BFacets facets) { this.flags = flags; this.facets = facets == null ? BFacets.NULL : facets; }

  public String getName() { return name; }
  /**
   * Makes the name from the slot name alone with TextUtil.toFriendly, whereas Niagara first looks
   * it up in the lexicon of the declaring type's module.
   */
  public String getDefaultDisplayName(Context cx) { return javax.baja.nre.util.TextUtil.toFriendly(name); }
  public int getDefaultFlags() { return flags; }
  public int getFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public Type getDeclaringType() { return declaringType; }

  public boolean isFrozen() { return declaringType != null; }
  public boolean isDynamic() { return declaringType == null; }
  public boolean isProperty() { return this instanceof Property; }
  public boolean isAction() { return this instanceof Action; }
  public boolean isTopic() { return this instanceof Topic; }
  public Property asProperty() { return (Property)this; }
  public Action asAction() { return (Action)this; }
  public Topic asTopic() { return (Topic)this; }

  public String toString() { return name; }

  String name;
  Type declaringType;
  int flags;
  BFacets facets;
}
