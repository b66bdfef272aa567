// Stand-in for the host framework (not available here): an ord scheme. The built-in ones are
// station, slot, h (handle), file, local, module and service; a type whose @NiagaraType names an
// ordScheme (and that a module descriptor lists) adds its own.
package javax.baja.naming;

import java.util.*;
import javax.baja.file.*;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.*;

/**
 * Fills the scheme registry on the first lookup with the seven built-in ids, plus any registry
 * type whose NiagaraType annotation names a scheme. Each built-in resolves its query against the
 * base target. When the base is a remote session, every scheme but local and module is handed to
 * that session.
 */
public abstract class BOrdScheme extends BSingleton
{
  protected BOrdScheme(String id) { this.id = id; }

  public String getId() { return id; }

  public OrdQuery parse(String body) { return new BasicQuery(id, body); }

  public abstract OrdTarget resolve(OrdTarget base, OrdQuery query);

  public static synchronized BOrdScheme lookup(String id)
  {
    if (SCHEMES.isEmpty())
    {
      for (BOrdScheme s : new BOrdScheme[] { new Builtin("station"), new Builtin("slot"), new Builtin("h"), new Builtin("file"),
           new Builtin("local"), new Builtin("module"), new Builtin("service") })
        SCHEMES.put(s.id, s);
      for (TypeInfo t : Sys.getRegistry().getTypes())
      {
        NiagaraType nt = t.getType().getTypeClass().getAnnotation(NiagaraType.class);
        if (nt != null && !nt.ordScheme().isEmpty()) SCHEMES.put(nt.ordScheme(), (BOrdScheme)t.getInstance());
      }
    }
    BOrdScheme s = SCHEMES.get(id);
    if (s == null) throw new UnresolvedException("Unknown ord scheme: " + id);
    return s;
  }

  /** The station the base lies in (its root), or null. */
  static BStation stationOf(OrdTarget base)
  {
    if (base == null || !(base.get() instanceof BComplex)) return null;
    BComplex c = (BComplex)base.get();
    while (c.getParent() != null) c = c.getParent();
    return c instanceof BStation ? (BStation)c : null;
  }

  private static final class Builtin extends BOrdScheme
  {
    Builtin(String id) { super(id); }

    public OrdQuery parse(String body) { return getId().equals("file") ? new FilePath(body) : super.parse(body); }

    public OrdTarget resolve(OrdTarget base, OrdQuery q)
    {
      String body = q.getBody();
      if (base != null && base.get() instanceof RemoteSession && !getId().equals("local") && !getId().equals("module"))
        return ((RemoteSession)base.get()).resolveInSession(base, q);
      switch (getId())
      {
        case "local": return OrdTarget.makeRoot(BLocalHost.INSTANCE);
        case "station":
          if (stationOf(base) != null) return new OrdTarget(base, stationOf(base));
          if (Sys.getStation() == null) throw new UnresolvedException("no station is running");
          return new OrdTarget(base, Sys.getStation());
        case "slot": return new OrdTarget(base, slot(base, body));
        case "h":
        {
          BComponent c = Sys.lookupHandle(body.trim());
          if (c == null) throw new UnresolvedException("h:" + body);
          return new OrdTarget(base, c);
        }
        case "service":
        {
          BStation st = stationOf(base);
          BComponent c;
          if (st == null || st == Sys.getStation()) c = Sys.getService(Sys.getType(body.trim()));
          else
          {
            // a service of another station (e.g. one read over a session)
            BStation was = Sys.setThreadStation(st);
            try { c = Sys.getService(Sys.getType(body.trim())); }
            finally { Sys.setThreadStation(was); }
          }
          return new OrdTarget(base, c);
        }
        case "module":
        {
          String p = body.startsWith("//") ? body.substring(2) : body;
          int slash = p.indexOf('/');
          String path = slash < 0 ? "" : p.substring(slash + 1);
          // The module name between "//" and the next slash is dropped, so only the path is looked
          // up. The framework instead reads that path inside the named module.
          return new OrdTarget(base, BModuleFile.make(path));
        }
        case "file":
        {
          // "file:" alone names the file space itself
          if (body.isEmpty()) return new OrdTarget(base, BFileSystem.INSTANCE);
          FilePath fp = new FilePath(body);
          BIFile f = BFileSystem.INSTANCE.resolve(fp);
          if (!f.exists()) throw new UnresolvedException("no such file: " + fp);
          return new OrdTarget(base, (BObject)f);
        }
        default: throw new UnresolvedException(q.toString());
      }
    }

    private static BObject slot(OrdTarget base, String body)
    {
      BObject start = base == null ? null : base.get();
      if (body.startsWith("/") || !(start instanceof BComplex)) start = stationOf(base) != null ? stationOf(base) : Sys.getStation();
      if (start == null) throw new UnresolvedException("no station is running");
      BObject cur = start;
      for (String n : body.split("/"))
      {
        if (n.isEmpty() || n.equals(".")) continue;
        if (n.equals("..")) { cur = ((BComplex)cur).getParent(); continue; }
        if (!(cur instanceof BComplex)) throw new UnresolvedException("slot:" + body);
        BValue v = ((BComplex)cur).get(n);
        if (v == null) throw new UnresolvedException("slot:" + body);
        cur = v;
      }
      return cur;
    }
  }

  private static final Map<String, BOrdScheme> SCHEMES = new HashMap<>();
  private final String id;
  public static final Type TYPE = Sys.loadType(BOrdScheme.class);
}
