// Stand-in for the host framework (not available here): the fox channel for data; resolves an
// ord to a table on the other station.
package com.tridium.fox.sys.data;

import com.tridium.data.BDataTable;
import com.tridium.fox.sys.BFoxChannel;
import java.util.List;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BDataChannel extends BFoxChannel
{
  /** The table the ord resolves to on the other station (cells as text). */
  public BObject resolve(BOrd ord) throws Exception
  {
    List<String[]> rows = foxSession().readTable(ord.encodeToString());
    BDataTable t = new BDataTable();
    for (String c : rows.get(0)) t.addColumn(c, BString.TYPE, 0, BFacets.NULL);
    t.startRows();
    for (String[] r : rows.subList(1, rows.size()))
    {
      t.startRow();
      for (String cell : r) t.set(cell, BFacets.NULL);
      t.endRow();
    }
    t.endRows();
    return t;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataChannel.class);
}
