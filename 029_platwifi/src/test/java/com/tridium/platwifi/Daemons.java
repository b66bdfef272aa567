/*
 * Copies a sample daemon state folder into a given folder and opens a daemon session on the copy,
 * so a test's changes never touch the samples. read returns one file of such a folder as a string.
 */
package com.tridium.platwifi;

import com.tridium.platform.daemon.BDaemonSession;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** A copy of a sample daemon state folder (029_platwifi/daemon/<name>) in a temporary folder. */
final class Daemons
{
  static BDaemonSession copy(String name, Path to) throws IOException
  {
    Path from = new File("029_platwifi/daemon/" + name).toPath();
    try (Stream<Path> s = Files.walk(from))
    {
      for (Path p : (Iterable<Path>)s::iterator)
      {
        // Files.walk visits each directory before its contents, so target folders exist before
        // files are copied into them.
        Path q = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(q); else Files.copy(p, q);
      }
    }
    return BDaemonSession.make(to.toString());
  }

  static String read(Path folder, String file) throws IOException { return Files.readString(folder.resolve(file)); }

  private Daemons() {}
}
