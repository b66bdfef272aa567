// Stand-in for the host framework (not available here): reads a bog document (plain or zipped
// XML, as ValueDocEncoder writes it) back into a value tree.
package javax.baja.io;

import java.io.*;
import java.util.*;
import java.util.zip.*;
import javax.baja.file.BIFile;
import javax.baja.sys.*;
import javax.baja.xml.*;

public class ValueDocDecoder implements AutoCloseable
{
  public ValueDocDecoder(InputStream in) throws IOException
  {
    BufferedInputStream b = new BufferedInputStream(in);
    b.mark(4);
    int m1 = b.read(), m2 = b.read();
    b.reset();
    if (m1 == 'P' && m2 == 'K')
    {
      ZipInputStream z = new ZipInputStream(b);
      z.getNextEntry();
      this.in = z;
    }
    else this.in = b;
  }
  public ValueDocDecoder(BIFile file) throws IOException { this(file.getInputStream()); }
  public ValueDocDecoder(File file) throws IOException { this(new FileInputStream(file)); }

  public XParser getXmlParser() { return XParser.make(in); }

  public BValue decodeDocument() throws Exception
  {
    XElem root = getXmlParser().parse();
    XElem top = root.name().equals("p") ? root : root.elem("p");
    return decode(top, null);
  }

  /** Decodes one <p> element; proto is the frozen value it overrides, if any. */
  public BValue decode(XElem p, BValue proto) throws Exception
  {
    String m = p.get("m", null);
    if (m != null)
      for (String decl : m.split(","))
      {
        int eq = decl.indexOf('=');
        prefixes.put(decl.substring(0, eq).trim(), decl.substring(eq + 1).trim());
      }
    String t = p.get("t", null);
    BValue value;
    if (t != null)
    {
      int c = t.indexOf(':');
      String mod = prefixes.getOrDefault(t.substring(0, c), t.substring(0, c));
      String spec = mod + ":" + t.substring(c + 1);
      if (resolver != null)
      {
        value = resolver.newInstance(this, parent, p.get("n", null), parent == null ? null : parent.getProperty(p.get("n", "")), spec);
        if (value == null || skip) { skip = false; return null; }
      }
      else value = (BValue)Sys.getType(spec).getInstance();
    }
    else if (proto != null) value = proto;
    else throw new IOException("no type for <p n=\"" + p.get("n", "") + "\">");

    String v = p.get("v", null);
    if (v != null && value instanceof BSimple) return (BValue)((BSimple)value).decodeFromString(v);
    if (!(value instanceof BComplex)) return value;

    BComplex c = (BComplex)value;
    for (XElem k : p.elems("p"))
    {
      String n = k.get("n");
      Property frozen = c.getProperty(n);
      BComplex outer = parent;
      parent = c;
      BValue kv;
      try { kv = decode(k, frozen == null ? null : c.get(frozen)); }
      finally { parent = outer; }
      if (kv == null) continue;
      if (frozen != null)
      {
        if (kv != c.get(frozen)) c.set(frozen, kv, Context.decoding);
      }
      else if (c instanceof BComponent) ((BComponent)c).add(n, kv, 0, null, Context.decoding);
      if (k.get("f", null) != null) c.setFlags(c.getProperty(n), Flags.decodeFromString(k.get("f")));
    }
    return c;
  }

  public void close() throws IOException { in.close(); }

  /** Picks the value to make for each typed element (null, or skip(), leaves the element out). */
  public void setTypeResolver(BogTypeResolver r) { resolver = r; }
  public void skip() { skip = true; }

  public static class BogTypeResolver
  {
    public BValue newInstance(ValueDocDecoder decoder, BComplex parent, String propName, Property prop, String typeStr)
    {
      return (BValue)Sys.getType(typeStr).getInstance();
    }
  }

  /** The bog flavour: reads a bog file. */
  public static class BogDecoderPlugin extends ValueDocDecoder
  {
    public BogDecoderPlugin(InputStream in) throws IOException { super(in); }
    public BogDecoderPlugin(BIFile file) throws IOException { super(file); }
    public BogDecoderPlugin(File file) throws IOException { super(file); }
  }

  private final InputStream in;
  private final Map<String, String> prefixes = new HashMap<>();
  private BogTypeResolver resolver;
  private BComplex parent;
  private boolean skip;
}
