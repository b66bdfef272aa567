// Stand-in for the OPC UA Java SDK (com.galbevo.ua, not available here): the LocalizedText built-in type.
package com.galbevo.ua.stack.builtintypes;

public final class LocalizedText
{
  public LocalizedText(String text) { this.text = text; }
  public String getText() { return text; }
  public String toString() { return text; }
  private final String text;
}
