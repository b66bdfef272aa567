// Stand-in for the host framework (not available here): a space of files.
package javax.baja.file;

import java.io.*;
import javax.baja.space.BSpace;
import javax.baja.sys.*;

public abstract class BFileSpace extends BSpace
{
  /**
   * Only folders and *.px files get their own types here, and every other file is a BLocalFile,
   * while the framework picks a file type by extension from many registered types.
   */
  public BIFile resolve(FilePath path) { return path.toLocalFile().isDirectory() ? new BDirectory(path) : path.getName().endsWith(".px") ? new javax.baja.file.types.text.BPxFile(path) : new BLocalFile(path); }
  public BIFile resolveFile(FilePath path) { return resolve(path); }
  public BIFile findFile(FilePath path) { BIFile f = resolve(path); return f.exists() ? f : null; }

  public BIFile makeFile(FilePath path) throws IOException
  {
    File f = path.toLocalFile();
    f.getAbsoluteFile().getParentFile().mkdirs();
    if (!f.exists()) f.createNewFile();
    return resolve(path);
  }
  public BIFile makeFile(FilePath path, Context cx) throws IOException { return makeFile(path); }

  public BIDirectory makeDir(FilePath path) throws IOException { path.toLocalFile().mkdirs(); return (BIDirectory)resolve(path); }
  public BIDirectory makeDir(FilePath path, Context cx) throws IOException { return makeDir(path); }

  public void delete(FilePath path) throws IOException { javax.baja.nre.util.FileUtil.delete(path.toLocalFile()); }
  public void delete(FilePath path, Context cx) throws IOException { delete(path); }

  public void move(FilePath from, FilePath to) throws IOException { if (!from.toLocalFile().renameTo(to.toLocalFile())) throw new IOException("cannot move " + from); }
  public void move(FilePath from, FilePath to, Context cx) throws IOException { move(from, to); }

  public FilePath localFileToPath(File f)
  {
    String home = Sys.getStationHome().getPath(), p = f.getAbsolutePath();
    if (p.equals(home)) return new FilePath("^");
    if (p.startsWith(home + File.separator)) return new FilePath("^" + p.substring(home.length() + 1).replace(File.separatorChar, '/'));
    return new FilePath(p.replace(File.separatorChar, '/'));
  }

  public File pathToLocalFile(FilePath path) { return path.toLocalFile(); }

  public static final Type TYPE = Sys.loadType(BFileSpace.class);
}
