// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the server's table of namespace URIs, a URI's
// position being its namespace index.
package com.galbevo.ua.stack.common;

import java.util.*;

public class NamespaceTable
{
  public NamespaceTable(List<String> uris) { this.uris = new ArrayList<>(uris); }

  /** The index of a namespace URI, -1 if the table doesn't hold it. */
  public int getIndex(String uri) { return uris.indexOf(uri); }

  private final List<String> uris;
}
