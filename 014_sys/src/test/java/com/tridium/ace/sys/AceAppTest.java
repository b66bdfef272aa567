/*
 * Checks an ACE app's parent rules, the facets on its scanPeriod slot, its component count, and
 * how forceExeOrder sets object ids. In an app that is not running, ids are renumbered from 1 in
 * tree order, depth first. In a running app the ids already set are kept, and the children are
 * reordered by them.
 */
package com.tridium.ace.sys;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.component.BAceComponent;
import javax.baja.sys.*;
import org.junit.jupiter.api.Test;

class AceAppTest
{
  static class Block extends BAceComponent
  {
    /**
     * Each block starts with an id, so the renumbering has something to overwrite.
     */
    Block(int id) { setObjectId(id); }
    public String getAceTypeName() { return "Add"; }
    public String getAceKitName() { return "core.math"; }
    public Type getType() { return TYPE; }
    static final Type TYPE = Sys.loadType(Block.class);
  }

  @Test
  void forceExeOrderRenumbersBlocksAndCountsThem()
  {
    BAceDevice device = new BAceDevice();
    BAceApp app = new BAceApp();
    assertTrue(app.isParentLegal(device));
    assertTrue(app.isParentLegal(new BAceFolder()));
    assertFalse(app.isParentLegal(new BComponent()));
    device.add("App", app);

    app.setScanPeriod(100);
    BFacets f = BAceApp.scanPeriod.getFacets();
    assertEquals(5, f.geti("pId", -1));
    assertEquals("s32", f.gets("type", null));
    assertEquals(4, app.getLogLevel().getOrdinal());

    Block a = new Block(7), b = new Block(3), c = new Block(9), inner = new Block(5);
    app.add("a", a);
    app.add("b", b);
    app.add("c", c);
    c.add("inner", inner);
    // Four blocks, the nested one included, give a count of 5.
    assertEquals(5, app.getComponentCnt());

    app.forceExeOrder();
    // Ids 7, 3, 9 and 5 become 1 to 4 in add order, with inner right after its parent c; the app
    // itself stays at 0.
    assertEquals(1, a.getObjectId());
    assertEquals(2, b.getObjectId());
    assertEquals(3, c.getObjectId());
    assertEquals(4, inner.getObjectId());
    assertEquals(0, app.getInt(BAceApp.objectId));
    assertEquals("c/inner", inner.getAceFullPathName());
  }

  @Test
  void forceExeOrderOnARunningAppKeepsTheIdsOfAddedBlocksAndSortsByThem()
  {
    BAceDevice device = new BAceDevice();
    BAceApp app = new BAceApp();
    device.add("App", app);
    device.startTree();
    BAceComponent a = (BAceComponent)Sys.getType("ace:AceBlock").getInstance();
    BAceComponent b = (BAceComponent)Sys.getType("ace:AceBlock").getInstance();
    app.add("a", a);
    app.add("b", b);
    a.setObjectId(2);
    b.setObjectId(1);

    app.forceExeOrder();
    // After start, ids 2 and 1 are kept, and the children come back sorted by id: b before a.
    assertEquals(2, a.getObjectId());
    assertArrayEquals(new BAceComponent[] { b, a }, app.getChildren(BAceComponent.class));
  }
}
