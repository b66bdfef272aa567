// Stand-in for the host framework (not available here): one entry of a module jar.
package com.tridium.util.jar;

import java.io.*;
import java.util.jar.*;

public class ModuleEntry
{
  ModuleEntry(JarFile jar, JarEntry entry) { this.jar = jar; this.entry = entry; }
  public String getName() { return entry.getName(); }
  public InputStream getInputStream() throws IOException { return jar.getInputStream(entry); }
  private final JarFile jar;
  private final JarEntry entry;
}
