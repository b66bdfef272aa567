// Stand-in for the host framework (not available here): writes a px (widget tree) file as XML.
package javax.baja.ui.px;

import java.io.*;
import javax.baja.xml.XWriter;

public class PxEncoder extends XWriter
{
  public PxEncoder(File f) throws IOException { super(f); }
  public PxEncoder(OutputStream out) throws IOException { super(out); }

  /** With identities preserved, each widget's name is written (else names are given anew on reading). */
  public PxEncoder setPreserveIdentities(boolean b) { preserveIdentities = b; return this; }

  /** Writes the widget tree as a px file for the media (see PxDecoder), with its properties and layers. */
  public void encodeDocumentWithMedia(javax.baja.ui.BWidget root, javax.baja.xml.XElem props, javax.baja.xml.XElem layers, javax.baja.util.BTypeSpec media) throws IOException
  {
    javax.baja.xml.XElem px = new javax.baja.xml.XElem("px").addAttr("version", "1.0").addAttr("media", media.toString());
    if (props != null) px.addContent(props);
    if (layers != null) px.addContent(layers);
    px.addContent(new javax.baja.xml.XElem("content").addContent(widget(root)));
    prolog();
    write(px);
    flush();
  }

  private javax.baja.xml.XElem widget(javax.baja.ui.BWidget w) throws IOException
  {
    javax.baja.xml.XElem e = new javax.baja.xml.XElem("w").addAttr("t", w.getType().toString());
    if (preserveIdentities && w.getName() != null) e.addAttr("n", w.getName());
    javax.baja.sys.BComplex def = (javax.baja.sys.BComplex)w.getType().getInstance();
    for (javax.baja.sys.Property p : w.getPropertiesArray())
      if (w.get(p) instanceof javax.baja.sys.BSimple && !p.isDynamic() && !w.get(p).equals(def.get(p)))
        e.addAttr(p.getName(), ((javax.baja.sys.BSimple)w.get(p)).encodeToString());
    for (javax.baja.ui.BWidget k : w.getChildWidgets()) e.addContent(widget(k));
    return e;
  }

  private boolean preserveIdentities;
}
