// Stand-in for the host framework (not available here): the file chooser dialog. Headless: show()
// prints it and takes the next answer queued from the console as the chosen file (an ord or a path);
// with none it is cancelled (null).
package javax.baja.ui.file;

import java.util.*;
import javax.baja.naming.BOrd;
import javax.baja.space.BSpace;
import javax.baja.sys.*;
import javax.baja.ui.BWidget;

public class BFileChooser extends BWidget
{
  public static BFileChooser makeOpen(BWidget owner) { return new BFileChooser(owner, "Open"); }
  public static BFileChooser makeSave(BWidget owner) { return new BFileChooser(owner, "Save"); }
  public static BOrd showOpen(BWidget owner) { return makeOpen(owner).show(); }

  protected BFileChooser(BWidget owner, String title) { this.owner = owner; this.title = title; }

  public void addFilter(ExtFileFilter f) { filters.add(f); }
  public BOrd getCurrentDirectory() { return dir; }
  public void setCurrentDirectory(BOrd dir) { this.dir = dir; }
  public void setSpaces(BSpace[] spaces) {}
  public void setDefaultFileName(String name) { defaultName = name; }
  public String getTitle() { return title; }

  /** The chosen file's ord, or null if cancelled. */
  public BOrd show()
  {
    String a = standin.Dialogs.chooseFile(title, "dir: " + dir + (filters.isEmpty() ? "" : " filters: " + filters) + (defaultName == null ? "" : " name: " + defaultName));
    if (a == null) return null;
    BOrd ord = BOrd.make(a.contains(":") && !a.matches("^[A-Za-z]:[\\\\/].*") ? a : "file:" + a);
    String s = ord.toString();
    int slash = s.lastIndexOf('/');
    if (slash > 0) dir = BOrd.make(s.substring(0, slash));
    return ord;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileChooser.class);

  private final BWidget owner;
  private final String title;
  private final List<ExtFileFilter> filters = new ArrayList<>();
  private BOrd dir = BOrd.NULL;
  private String defaultName;
}
