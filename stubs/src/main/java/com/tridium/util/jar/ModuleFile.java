// Stand-in for the host framework (not available here): a module jar file, read entry by entry.
package com.tridium.util.jar;

import java.io.*;
import java.util.jar.*;

public class ModuleFile implements AutoCloseable
{
  public ModuleFile(File file) throws IOException { this.jar = new JarFile(file); }

  /** The entry, or null when the jar has none of that name. */
  public ModuleEntry getJarEntry(String name)
  {
    JarEntry e = jar.getJarEntry(name);
    return e == null ? null : new ModuleEntry(jar, e);
  }

  public void close() throws IOException { jar.close(); }

  private final JarFile jar;
}
