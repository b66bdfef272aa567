// Stand-in for the host framework (not available here): writes a value tree as a bog document
// (XML: <bajaObjectGraph version="4.0"> with one <p> element per property: n name, m module
// prefixes declared on first use, t type prefix:TypeName where it is not the frozen default's
// type, v the simple value, f the flags where they differ); zipped (file.xml) when set.
package javax.baja.io;

import java.io.*;
import java.util.*;
import java.util.zip.*;
import javax.baja.file.BIFile;
import javax.baja.sys.*;
import javax.baja.xml.XWriter;

public class ValueDocEncoder
{
  public ValueDocEncoder(OutputStream out) { this.rawOut = out; }
  public ValueDocEncoder(BIFile file) throws IOException { this(file.getOutputStream()); }
  public ValueDocEncoder(File file) throws IOException { this(new FileOutputStream(file)); }

  public void setZipped(boolean zipped) { this.zipped = zipped; }
  public void setEncodeTransients(boolean b) { this.transients = b; }

  public XWriter getWriter()
  {
    if (writer == null)
    {
      try
      {
        OutputStream out = rawOut;
        if (zipped) { zip = new ZipOutputStream(rawOut); zip.putNextEntry(new ZipEntry("file.xml")); out = zip; }
        writer = new XWriter(out);
      }
      catch (IOException e) { throw new UncheckedIOException(e); }
    }
    return writer;
  }

  public void encodeDocument(BValue value) throws IOException
  {
    XWriter w = getWriter();
    w.prolog();
    w.w("<bajaObjectGraph version=\"4.0\">").nl();
    encode(null, value, 0, null, 1);
    w.w("</bajaObjectGraph>").nl();
  }

  public void encode(BValue value) throws IOException { encode(null, value, 0, null, 1); }

  private void encode(String name, BValue value, int flags, Slot frozen, int depth) throws IOException
  {
    XWriter w = getWriter();
    w.indent(depth).w("<p");
    if (name != null) w.attr("n", name);
    Type t = value.getType();
    BValue def = frozen instanceof Property ? ((Property)frozen).getDefaultValue() : null;
    if (def == null || def.getType() != t)
    {
      String mod = t.getModuleName(), prefix = prefixes.get(mod);
      if (prefix == null)
      {
        prefix = mod.equals("baja") ? "b" : mod;
        prefixes.put(mod, prefix);
        w.attr("m", prefix + "=" + mod);
      }
      w.attr("t", prefix + ":" + t.getTypeName());
    }
    if (frozen == null ? flags != 0 : flags != frozen.getDefaultFlags()) w.attr("f", Flags.encodeToString(flags));
    if (value instanceof BComponent) w.attr("h", String.valueOf(((BComponent)value).getHandle()));
    if (value instanceof BSimple)
    {
      w.attr("v", ((BSimple)value).encodeToString()).w("/>").nl();
      return;
    }
    BComplex c = (BComplex)value;
    List<Property> props = new ArrayList<>();
    for (Property p : c.getPropertiesArray())
    {
      int f = c.getFlags(p);
      if (!transients && Flags.has(f, Flags.TRANSIENT)) continue;
      BValue v = c.get(p);
      if (v == null) continue;
      if (p.isFrozen() && v instanceof BSimple && v.equivalent(p.getDefaultValue()) && f == p.getDefaultFlags()) continue;
      props.add(p);
    }
    if (props.isEmpty()) { w.w("/>").nl(); return; }
    w.w(">").nl();
    for (Property p : props) encode(p.getName(), c.get(p), c.getFlags(p), p.isFrozen() ? p : null, depth + 1);
    w.indent(depth).w("</p>").nl();
  }

  /** Element writing for plugins: start(name) attr(n, v)... endAttr() ... end(name). */
  public ValueDocEncoder start(String name) throws IOException { getWriter().w('<').w(name); return this; }
  public ValueDocEncoder attr(String name, String value) throws IOException { getWriter().attr(name, value); return this; }
  public ValueDocEncoder endAttr() throws IOException { getWriter().w('>'); return this; }
  public ValueDocEncoder end(String name) throws IOException { getWriter().w("</").w(name).w('>'); return this; }

  public void close() throws IOException
  {
    getWriter().flush();
    if (zip != null) zip.closeEntry();
    getWriter().close();
  }

  /** The bog flavour: writes to a bog file. */
  public static class BogEncoderPlugin extends ValueDocEncoder
  {
    public BogEncoderPlugin(OutputStream out) { super(out); }
    public BogEncoderPlugin(BIFile file) throws IOException { super(file); }
    public BogEncoderPlugin(File file) throws IOException { super(file); }
  }

  private final OutputStream rawOut;
  private ZipOutputStream zip;
  private XWriter writer;
  private boolean zipped, transients;
  private final Map<String, String> prefixes = new HashMap<>();
}
