/*
 * Links a piece of equipment to a space node by ORD and keeps a read-only, readable path to that
 * space. When spaceOrd is edited with a context other than decoding, changed resolves the ORD and
 * walks up to the enclosing BJciSpaceRoot. It then trims the unescaped ORD text so it starts at
 * that root's display name, stores the result as spaceDescription, and renames this component's
 * slot to "locatedIn" plus the last path element. A target that is not a BJciSpaceNode clears both
 * properties. The two-argument constructor does the same resolution relative to a base component
 * but does not rename.
 */
package com.rennovio.jciSpaces;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "spaceDescription",
    type = "String",
    defaultValue = "",
    flags = Flags.READONLY
  ),
  @NiagaraProperty(
    name = "spaceOrd",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"jciSpaces:JciOrdFE\"))")
  )
})
public class BJciEquipmentLocatedInSpace extends BComponent
{
  public BJciEquipmentLocatedInSpace() { }

  // A null spaceOrd leaves both properties at their defaults; the ORD is resolved relative to
  // base, so a relative ORD works before this component has a parent.
  public BJciEquipmentLocatedInSpace(BComponent base, BOrd spaceOrd) {
    if (spaceOrd != null) {
      BComponent spObj = (BComponent) spaceOrd.resolve(base).get();
      if (spObj instanceof BJciSpaceNode) {
        setSpaceOrd(spaceOrd);

        BJciSpaceNode spRoot = getSpaceRootNode((BJciSpaceNode) spObj);
        String spRootName = spRoot.getDisplayName(null);

        // Example: if the unescaped ORD is "station:|slot:/Spaces/Bldg A/Floor 2" and the root's
        // display name is "Bldg A", the substring gives "Bldg A/Floor 2". If the name is not
        // found, the whole ORD text is kept.
        String spacePathOnly = SlotPath.unescape(spaceOrd.toString());
        int idx = spacePathOnly.indexOf(spRootName);
        if (idx > -1) {
          spacePathOnly = spacePathOnly.substring(idx);
        }
        setSpaceDescription(spacePathOnly);
      }
      else {
        setSpaceOrd(BOrd.NULL);
        setSpaceDescription("");
      }
    }
  }

  @Override
  public void changed(Property prop, Context cx)
  {
    // The setters on this class pass a null context, so only edits carrying a context run this
    // block. That is also why setSpaceOrd(BOrd.NULL) in the else branch does not re-enter here.
    if (cx != null && !cx.equals(Context.decoding)) {
      if (prop.equals(spaceOrd)) {
        BOrd spOrd = this.getSpaceOrd();
        // A null ORD is not resolved and falls through to the else branch, which clears the
        // description.
        Object spObj = spOrd.isNull() ? null : spOrd.resolve().get();
        if (spObj instanceof BJciSpaceNode) {
          BJciSpaceNode spRoot = getSpaceRootNode((BJciSpaceNode) spObj);
          String spRootName = spRoot.getDisplayName(null);

          String spacePathOnly = SlotPath.unescape(spOrd.toString());
          int idx = spacePathOnly.indexOf(spRootName);
          if (idx > -1) {
            spacePathOnly = spacePathOnly.substring(idx);
          }

          spacePathOnly = SlotPath.unescape(spacePathOnly);
          this.setSpaceDescription(spacePathOnly);
          // Example: "Bldg A/Floor 2" gives "locatedInFloor 2", which renameEquipNode escapes
          // before it compares or renames.
          renameEquipNode(this,"locatedIn"+this.getSpaceNameOnly(spacePathOnly));
        }
        else {
          setSpaceOrd(BOrd.NULL);
          setSpaceDescription("");
        }
      }
    }
    super.changed(prop, cx);
  }

  // A root passed in is returned as-is; any other node is walked upward through
  // getSpaceNodeParent.
  public BJciSpaceNode getSpaceRootNode (BJciSpaceNode spNode) {
    if (spNode instanceof BJciSpaceRoot ) {
      return spNode;
    }
    else {
      BJciSpaceNode rootSpace = getSpaceNodeParent(spNode);
      return rootSpace;
    }
  }

  // Each step moves two levels up, from the node to its parent component and then to that parent's
  // parent, and casts the result to BJciSpaceNode. This relies on space nodes being nested through
  // an intermediate container. Recursion stops at the first BJciSpaceRoot.
  private BJciSpaceNode getSpaceNodeParent (BJciSpaceNode spNode) {
    BJciSpaceNode parentSpace = (BJciSpaceNode) spNode.getParentComponent().getParent();
    if (parentSpace instanceof BJciSpaceRoot) {
      return parentSpace;
    } else {
      parentSpace = getSpaceNodeParent(parentSpace);
      return parentSpace;
    }
  }

  // Returns the text after the last '/', for example "Floor 2" from "Bldg A/Floor 2". It returns
  // an empty string when split yields no elements.
  public String getSpaceNameOnly(String spPath) {
    String nm = "";

    String[] elems = TextUtil.split(spPath, '/');

    if (elems.length > 0) {
      nm = elems[elems.length-1];    // the last element
    }

    return nm;
  }

  // The spaceNode argument is the component being renamed, which changed passes as this. The
  // escaped name is compared with the current slot name, so an unchanged target causes no rename.
  public void renameEquipNode(BComponent spaceNode, String newName) {

    String currentName = spaceNode.getName();
    newName = SlotPath.escape(newName);
    if (!currentName.equals(newName)) {
      BComponent parent = (BComponent) spaceNode.getParent();
      parent.rename(parent.getProperty(spaceNode.getName()), newName);
    }
  }

//region Property "spaceDescription"
  public String getSpaceDescription() { return getString(spaceDescription); }
  public void setSpaceDescription(String v) { setString(spaceDescription, v, null); }
  public static final Property spaceDescription = newProperty(Flags.READONLY, "", null);
//endregion Property "spaceDescription"

//region Property "spaceOrd"
  public BOrd getSpaceOrd() { return (BOrd)get(spaceOrd); }
  public void setSpaceOrd(BOrd v) { set(spaceOrd, v, null); }
  public static final Property spaceOrd = newProperty(0, BOrd.NULL, BFacets.make(BFacets.FIELD_EDITOR, BString.make("jciSpaces:JciOrdFE")));
//endregion Property "spaceOrd"

//region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJciEquipmentLocatedInSpace.class);
//endregion Type

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make("module://jciSpaces/com/rennovio/jciSpaces/downLevel.png");
}
