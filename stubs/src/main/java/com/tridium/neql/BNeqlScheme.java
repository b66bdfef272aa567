// Stand-in for the host framework (not available here): the neql ord scheme, a tag query over the
// components below the base: "[tag where] cond [and cond ...]", a cond being ns:tag (present) or
// ns:tag='value'. Implied tags: n:name (the slot name), n:type (the type spec), n:point and
// n:childPoint (a control point); other tags are the component's own (javax.baja.tag.Tags).
package com.tridium.neql;

import java.util.*;
import javax.baja.naming.*;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQueryResult;
import javax.baja.sys.*;
import javax.baja.tag.Id;

@NiagaraType(ordScheme = "neql")
public class BNeqlScheme extends BOrdScheme
{
  public BNeqlScheme() { super("neql"); }

  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    String q = query.getBody().trim();
    List<String> conds = new ArrayList<>();
    int w = q.indexOf(" where ");
    if (w >= 0) { conds.add(q.substring(0, w).trim()); q = q.substring(w + 7).trim(); }
    for (String c : q.split("\\s+and\\s+")) if (!c.trim().isEmpty()) conds.add(c.trim());
    BObject b = base == null ? Sys.getStation() : base.get();
    if (!(b instanceof BComponent)) throw new UnresolvedException("neql: no component to search below");
    List<BComponent> found = new ArrayList<>();
    for (BComponent k : ((BComponent)b).getChildComponents()) collect(k, conds, found);
    return new OrdTarget(base, new BQueryResult(found));
  }

  private static void collect(BComponent c, List<String> conds, List<BComponent> found)
  {
    boolean all = true;
    for (String cond : conds) if (!matches(c, cond)) { all = false; break; }
    if (all) found.add(c);
    for (BComponent k : c.getChildComponents()) collect(k, conds, found);
  }

  static boolean matches(BComponent c, String cond)
  {
    int eq = cond.indexOf('=');
    String tag = (eq < 0 ? cond : cond.substring(0, eq)).trim();
    String want = eq < 0 ? null : cond.substring(eq + 1).trim().replaceAll("^'|'$", "");
    String have;
    switch (tag)
    {
      case "n:name": have = SlotPath.unescape(String.valueOf(c.getName())); break;
      case "n:type": have = c.getType().toString(); break;
      case "n:point": case "n:childPoint": have = c instanceof javax.baja.control.BControlPoint ? "" : null; break;
      default:
      {
        Optional<BValue> v = c.tags().get(Id.newId(tag));
        have = v.isPresent() ? v.get().toString() : null;
      }
    }
    return have != null && (want == null || want.equals(have));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNeqlScheme.class);
}
