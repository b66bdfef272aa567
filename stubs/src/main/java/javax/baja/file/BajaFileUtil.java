// Stand-in for the host framework (not available here): file-space helpers.
package javax.baja.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class BajaFileUtil
{
  public static void pipe(BIFile from, BIFile to) throws IOException
  {
    try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) { in.transferTo(out); }
  }

  public static String[] readLines(BIFile f) throws IOException
  {
    try (BufferedReader r = new BufferedReader(new InputStreamReader(f.getInputStream(), StandardCharsets.UTF_8)))
    {
      List<String> l = new ArrayList<>();
      for (String s; (s = r.readLine()) != null; ) l.add(s);
      return l.toArray(new String[0]);
    }
  }

  public static String readString(BIFile f) throws IOException { return new String(f.read(), StandardCharsets.UTF_8); }

  public static void write(BIFile f, String s) throws IOException { f.write(s.getBytes(StandardCharsets.UTF_8)); }
  public static void write(BIFile f, byte[] b) throws IOException { f.write(b); }

  public static void write(BIFileStore f, byte[] b) throws IOException { try (OutputStream o = f.getOutputStream()) { o.write(b); } }

  public static void delete(BIFile f) throws IOException { f.delete(); }
  public static void delete(java.io.File f) throws IOException { javax.baja.nre.util.FileUtil.delete(f); }

  /** The file of the ord's last file query (a file of the station's file space or of this machine), made empty. */
  public static BIFile createFileToOverwrite(javax.baja.naming.BOrd ord, javax.baja.sys.Context cx) throws IOException
  {
    javax.baja.naming.OrdQuery[] q = ord.parse();
    return createFileToOverwrite(new FilePath(q[q.length - 1].getBody()));
  }

  public static BIFile createFileToOverwrite(FilePath path) throws IOException
  {
    java.io.File l = path.toLocalFile();
    if (l.exists()) l.delete();
    return BFileSystem.INSTANCE.makeFile(path);
  }

  private BajaFileUtil() {}
}
