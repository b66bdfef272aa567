// Stand-in for the host framework (not available here): a loaded module.
package com.tridium.sys.module;

public class NModule
{
  public NModule(String name) { this.name = name; }
  public String getModuleName() { return name; }
  public String toString() { return name; }
  private final String name;
}
