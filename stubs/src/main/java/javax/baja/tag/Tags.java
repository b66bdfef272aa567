// Stand-in for the host framework (not available here): the tags put directly on an entity. On a
// component each tag is kept as a dynamic property (flag METADATA) named by its escaped id, e.g.
// hs$3aequip, so it is saved with the component and shows in its slots.
package javax.baja.tag;

import java.util.*;
import javax.baja.naming.SlotPath;
import javax.baja.sys.*;

public final class Tags
{
  Tags(Entity entity) { this.entity = entity; }

  public void set(Tag tag)
  {
    BComponent c = component();
    String name = SlotPath.escape(tag.getId().getQName());
    BValue v = tag.getValue().newCopy();
    if (c.getProperty(name) == null) c.add(name, v, Flags.METADATA);
    else c.set(name, v);
  }

  public Optional<BValue> get(Id id)
  {
    Property p = component().getProperty(SlotPath.escape(id.getQName()));
    return p == null || (component().getFlags(p) & Flags.METADATA) == 0 ? Optional.empty() : Optional.of(component().get(p));
  }

  public boolean contains(Id id) { return get(id).isPresent(); }

  public List<Tag> getAll()
  {
    List<Tag> l = new ArrayList<>();
    for (Property p : component().getDynamicPropertiesArray())
      if ((component().getFlags(p) & Flags.METADATA) != 0 && p.getName().contains("$3a"))
        l.add(new Tag(Id.newId(SlotPath.unescape(p.getName())), component().get(p)));
    return l;
  }

  private BComponent component()
  {
    if (!(entity instanceof BComponent)) throw new UnsupportedOperationException("tags are kept on components only");
    return (BComponent)entity;
  }

  private final Entity entity;
}
