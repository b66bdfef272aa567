// Stand-in for the host framework (not available here): local file helpers.
package javax.baja.nre.util;

import java.io.*;
import java.nio.file.*;

public final class FileUtil
{
  public static void pipe(InputStream in, OutputStream out) throws IOException { in.transferTo(out); }
  public static byte[] read(File f) throws IOException { return Files.readAllBytes(f.toPath()); }
  public static byte[] read(InputStream in) throws IOException { return in.readAllBytes(); }
  public static String readString(File f) throws IOException { return new String(read(f), "UTF-8"); }
  public static String readString(Reader r) throws IOException { StringBuilder sb = new StringBuilder(); char[] b = new char[4096]; for (int n; (n = r.read(b)) > 0; ) sb.append(b, 0, n); return sb.toString(); }
  public static String[] readLines(File f) throws IOException { try (Reader r = new FileReader(f)) { return readLines(r); } }
  public static void copyDir(File from, File to) throws IOException { copy(from, to); }
  public static String[] readLines(Reader r) throws IOException { return new BufferedReader(r).lines().toArray(String[]::new); }
  public static void write(File f, byte[] b) throws IOException { f.getAbsoluteFile().getParentFile().mkdirs(); Files.write(f.toPath(), b); }
  public static void copy(File from, File to) throws IOException
  {
    if (from.isDirectory()) { to.mkdirs(); for (File k : from.listFiles()) copy(k, new File(to, k.getName())); return; }
    to.getAbsoluteFile().getParentFile().mkdirs();
    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }
  public static void copyFile(File from, File to) throws IOException { copy(from, to); }
  public static boolean delete(File f) throws IOException
  {
    if (f.isDirectory()) for (File k : f.listFiles()) delete(k);
    return f.delete();
  }
  public static void deleteDir(File f) throws IOException { delete(f); }
  public static String getExtension(String name) { int i = name.lastIndexOf('.'); return i < 0 ? "" : name.substring(i + 1); }
  public static String getBase(String name) { int i = name.lastIndexOf('.'); return i < 0 ? name : name.substring(0, i); }

  private FileUtil() {}
}
