package com.rennovio.jciSpaces;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XContent;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A space of the space tree (site, building, floor, room...): its type, description, image and
 * its path from the top of the tree. Children are further spaces and the equipment serving them
 * (BJciSpaceServedBy). Also holds the px helpers shared with the equipment graphics: the
 * user's own ("custom" layer) elements of a px file are kept across a rebuild.
 */
@NiagaraType
public class BJciSpaceNode
  extends BComponent
{
  public static final Property spaceType = newProperty(0, "",
    BFacets.make(BFacets.FIELD_EDITOR, BString.make("jciSpaces:JciSpaceTypeFE")));
  public String getSpaceType() { return getString(spaceType); }
  public void setSpaceType(String v) { setString(spaceType, v, null); }

  public static final Property description = newProperty(0, "", null);
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  public static final Property spaceImage = newProperty(0, BImage.NULL, null);
  public BImage getSpaceImage() { return (BImage)get(spaceImage); }
  public void setSpaceImage(BImage v) { set(spaceImage, v, null); }

  public static final Property nodePath = newProperty(0, "", null);
  public String getNodePath() { return getString(nodePath); }
  public void setNodePath(String v) { setString(nodePath, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciSpaceNode.class);

  public BJciSpaceNode() {}

  /**
   * A space of the given display name, type and path (the parent's path, "/" and the name).
   */
  public BJciSpaceNode(String name, String type, String path)
  {
    setSpaceType(type);
    setNodePath(path);
  }

////////////////////////////////////////////////////////////////
// Paths
////////////////////////////////////////////////////////////////

  /**
   * The path of a space or equipment node from the top of its tree, names unescaped and joined
   * by "/": "spaceRoot/Bldg1/Floor2". The top is the highest space or equipment node above it.
   * An ord that does not resolve gives its unescaped slot path.
   */
  public static String getSpacePathOnly(String ordStr)
  {
    try
    {
      Object o = BOrd.make(ordStr).get();
      if (o instanceof BJciSpaceNode || o instanceof BJciEquipmentNode)
      {
        StringBuilder sb = new StringBuilder();
        BComplex c = (BComplex)o;
        while (c instanceof BJciSpaceNode || c instanceof BJciEquipmentNode)
        {
          sb.insert(0, SlotPath.unescape(c.getName()) + (sb.length() > 0 ? "/" : ""));
          c = c.getParent();
        }
        return sb.toString();
      }
    }
    catch (Exception e) { }
    String s = ordStr;
    int i = s.lastIndexOf("slot:");
    if (i >= 0) s = s.substring(i + 5);
    while (s.startsWith("/")) s = s.substring(1);
    return SlotPath.unescape(s);
  }

////////////////////////////////////////////////////////////////
// Px helpers
////////////////////////////////////////////////////////////////

  public static final String CUSTOM_LAYER = "custom";

  /** The px image (file:^px/) shown for an equipment type, by the type in lower case. */
  public static final Map<String, String> typeToImage = new HashMap<>();
  static
  {
    typeToImage.put("ahu", "ahu.png");
    typeToImage.put("boiler", "boiler.png");
    typeToImage.put("chiller", "chiller.png");
    typeToImage.put("electricmeter", "meter.png");
    typeToImage.put("fancoilunit", "fanCoil.png");
    typeToImage.put("heatpump", "heatPump.png");
    typeToImage.put("rooftopunit", "rtu.png");
    typeToImage.put("simpleplant", "plant.png");
    typeToImage.put("statgateway", "gateway.png");
    typeToImage.put("vavbox", "vav.png");
  }

  public static boolean isOdd(int i) { return (i % 2) != 0; }
  public static boolean isEven(int i) { return (i % 2) == 0; }

  /**
   * True when the element is on the custom layer: a layer="custom" attribute or a LayerTag child
   * naming that layer.
   */
  private static boolean isCustom(XElem e)
  {
    if (CUSTOM_LAYER.equals(e.get("layer", null))) return true;
    for (XElem k : e.elems("LayerTag"))
      if (CUSTOM_LAYER.equals(k.get("layerName", null))) return true;
    return false;
  }

  /**
   * The elements of the px file on the custom layer (the user's own additions), gathered under
   * one "custom" element; null when the file cannot be read.
   */
  public static XElem getAddedCanvasElements(InputStream in)
  {
    try
    {
      XElem root = XParser.make(in).parse();
      XElem added = new XElem(CUSTOM_LAYER);
      collectCustom(root, added);
      return added;
    }
    catch (Exception e)
    {
      System.out.println("getAddedCanvasElements: " + e.getMessage());
      return null;
    }
  }

  private static void collectCustom(XElem e, XElem into)
  {
    for (XElem k : e.elems())
    {
      if (isCustom(k)) into.addContent(copy(k));
      else collectCustom(k, into);
    }
  }

  private static XElem copy(XElem e)
  {
    XElem c = new XElem(e.name());
    for (int i = 0; i < e.attrSize(); i++) c.addAttr(e.attrName(i), e.attrValue(i));
    for (XContent k : e.content())
    {
      if (k instanceof XElem) c.addContent(copy((XElem)k));
    }
    return c;
  }

  /**
   * Writes the elements gathered by getAddedCanvasElements, indented by the given depth.
   */
  public static void restoreToPx(XWriter writer, XElem added, int indent)
  {
    for (XElem e : added.elems())
    {
      java.io.StringWriter sw = new java.io.StringWriter();
      XWriter w = new XWriter(sw);
      w.write(e);
      w.flush();
      writer.w(sw.toString().replaceAll("(?m)^", "  ".repeat(indent)).stripTrailing());
      writer.w("\n");
    }
  }

  /** A user-added px node and the XPath of its parent, from the document node down. */
  public static class userNode
  {
    public String parentXPath;
    public Node nodeXML;

    public userNode(String parentXPath, Node nodeXML)
    {
      this.parentXPath = parentXPath;
      this.nodeXML = nodeXML;
    }
  }

  /**
   * The custom-layer nodes of the px file at the local path, each with its parent's XPath
   * ("/#document[1]/px[1]/content[1]/..."). Empty when the file is missing or unreadable.
   */
  public static ArrayList<userNode> getCustomNodes(String localPath)
  {
    ArrayList<userNode> list = new ArrayList<>();
    File f = new File(localPath);
    if (!f.isFile() || f.length() == 0) return list;
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.parse(f);
      findCustom(doc, list);
    }
    catch (Exception e)
    {
      System.out.println("getCustomNodes: " + localPath + ": " + e.getMessage());
    }
    return list;
  }

  private static void findCustom(Node n, ArrayList<userNode> list)
  {
    for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling())
    {
      if (k.getNodeType() != Node.ELEMENT_NODE) continue;
      if (isCustom((Element)k)) list.add(new userNode(xpathOf(n), k));
      else findCustom(k, list);
    }
  }

  private static boolean isCustom(Element e)
  {
    if (CUSTOM_LAYER.equals(e.getAttribute("layer"))) return true;
    for (Node k = e.getFirstChild(); k != null; k = k.getNextSibling())
      if (k.getNodeType() == Node.ELEMENT_NODE && "LayerTag".equals(k.getNodeName())
          && CUSTOM_LAYER.equals(((Element)k).getAttribute("layerName")))
        return true;
    return false;
  }

  private static String xpathOf(Node n)
  {
    StringBuilder sb = new StringBuilder();
    for (; n != null; n = n.getParentNode())
    {
      int idx = 1;
      for (Node s = n.getPreviousSibling(); s != null; s = s.getPreviousSibling())
        if (s.getNodeType() == n.getNodeType() && s.getNodeName().equals(n.getNodeName())) idx++;
      sb.insert(0, "/" + n.getNodeName() + "[" + idx + "]");
    }
    return sb.toString();
  }

  public static String DocToString(Document doc)
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      StringWriter sw = new StringWriter();
      t.transform(new DOMSource(doc), new StreamResult(sw));
      return sw.toString();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * One row of a V2 page: the content on a canvas of the given height in a responsive pane of
   * its own row.
   */
  public static String genericV2ResponsivePaneWrapper(String content, Integer height)
  {
    return
      "              <ResponsivePane maxWidth=\"100.0%\" minWidth=\"20.0%\" forceNewRow=\"true\">\n" +
      "               <CanvasPane name=\"content\" viewSize=\"500.0," + height + "\" minScaleFactor=\"0.2\" maxScaleFactor=\"1.0\" halign=\"left\" valign=\"top\" background=\"#414141\">\n" +
      content +
      "               </CanvasPane>\n" +
      "               <LayerTag name=\"LayerTag\" layerName=\"autoGenerated\"/>\n" +
      "              </ResponsivePane>\n";
  }

  /**
   * The height the markup needs: the largest y + height of its layout="x,y,w,h" attributes.
   */
  public static int parseSizeOfEquipmentDetails(String markup)
  {
    int max = 0;
    Matcher m = LAYOUT.matcher(markup);
    while (m.find())
    {
      int bottom = (int)Math.ceil(Double.parseDouble(m.group(1)) + Double.parseDouble(m.group(2)));
      if (bottom > max) max = bottom;
    }
    return max;
  }

  private static final Pattern LAYOUT = Pattern.compile(
    "layout=\"[-0-9.]+,\\s*([-0-9.]+),\\s*[-0-9.]+,\\s*([-0-9.]+)\"");
}
