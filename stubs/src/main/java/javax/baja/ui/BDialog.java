// Stand-in for the host framework (not available here): a dialog. Headless: opening one prints its
// title, content and buttons, and takes the answer queued from the console ("answer <button text>"),
// else its default button (the first one).
package javax.baja.ui;

import java.util.*;
import javax.baja.gx.BImage;
import javax.baja.sys.*;

public class BDialog extends BWindow
{
  public static final int OK = 1, CANCEL = 2, YES = 4, NO = 8;
  public static final int OK_CANCEL = OK | CANCEL, YES_NO = YES | NO, YES_NO_CANCEL = YES | NO | CANCEL;
  public static final String TITLE_INFO = "Information", TITLE_ERROR = "Error", TITLE_WARNING = "Warning", TITLE_QUESTION = "Question";
  public static final BImage INFO_ICON = BImage.make("module://icons/x32/info.png");
  public static final BImage WARNING_ICON = BImage.make("module://icons/x32/warning.png");
  public static final BImage ERROR_ICON = BImage.make("module://icons/x32/error.png");
  public static final BImage QUESTION_ICON = BImage.make("module://icons/x32/question.png");

////////////////////////////////////////////////////////////////
// Standard dialogs
////////////////////////////////////////////////////////////////

  public static int open(Object owner, String title, Object content, int buttons) { return open(owner, title, content, buttons, null, null); }
  public static int open(Object owner, String title, Object content, int buttons, BImage icon) { return open(owner, title, content, buttons, icon, null); }
  /**
   * The icon and details are ignored here; the framework shows them in the dialog.
   */
  public static int open(Object owner, String title, Object content, int buttons, BImage icon, String details)
  {
    List<String> texts = new ArrayList<>();
    List<Integer> ids = new ArrayList<>();
    for (int b : new int[] { OK, YES, NO, CANCEL })
      if ((buttons & b) != 0) { ids.add(b); texts.add(buttonText(b)); }
    int i = standin.Dialogs.choose(title, content, texts.toArray(new String[0]));
    // With no answer chosen, this gives CANCEL if the buttons include it, else 0.
    return i < 0 ? (ids.contains(CANCEL) ? CANCEL : 0) : ids.get(i);
  }

  public static int message(Object owner, Object message) { return message(owner, TITLE_INFO, message); }
  public static int message(Object owner, String title, Object message) { return open(owner, title, message, OK, INFO_ICON); }
  public static int info(Object owner, Object message) { return message(owner, TITLE_INFO, message); }
  public static int info(Object owner, String title, Object message) { return open(owner, title, message, OK, INFO_ICON); }
  public static int warning(Object owner, Object message) { return warning(owner, TITLE_WARNING, message); }
  public static int warning(Object owner, String title, Object message) { return open(owner, title, message, OK, WARNING_ICON); }
  public static int error(Object owner, Object message) { return error(owner, TITLE_ERROR, message); }
  public static int error(Object owner, String title, Object message) { return open(owner, title, message, OK, ERROR_ICON); }
  public static int error(Object owner, String title, Object message, Throwable e) { return open(owner, title, message + (e == null ? "" : "\n" + e), OK, ERROR_ICON); }
  public static int error(Object owner, Throwable e) { return error(owner, TITLE_ERROR, String.valueOf(e)); }
  public static int confirm(Object owner, Object message) { return confirm(owner, TITLE_QUESTION, message, YES_NO); }
  public static int confirm(Object owner, String title, Object message) { return confirm(owner, title, message, YES_NO); }
  public static int confirm(Object owner, String title, Object message, int buttons) { return open(owner, title, message, buttons, QUESTION_ICON); }

  static String buttonText(int b)
  {
    switch (b) { case OK: return "OK"; case CANCEL: return "Cancel"; case YES: return "Yes"; case NO: return "No"; default: return String.valueOf(b); }
  }

////////////////////////////////////////////////////////////////
// Dialog of widgets
////////////////////////////////////////////////////////////////

  public BDialog() { this(null, ""); }
  public BDialog(BWidget owner) { this(owner, "", true, null); }
  public BDialog(BWidget owner, String title) { this(owner, title, true, null); }
  public BDialog(BWidget owner, String title, boolean modal) { this(owner, title, modal, null); }
  /**
   * The set of threads running at this point is kept so that startedSinceMade can later find the
   * threads started after it, such as a job's worker.
   */
  public BDialog(BWidget owner, String title, boolean modal, BWidget content) { this.owner = owner; this.title = title; this.modal = modal; if (content != null) setContent(content); threadsAtMake = Thread.getAllStackTraces().keySet(); maker = Thread.currentThread(); }

  public String getTitle() { return title; }
  public void setTitle(String t) { title = t; }
  public BWidget getOwner() { return owner; }
  public boolean isModal() { return modal; }
  public void setModal(boolean m) { modal = m; }
  public void setResizable(boolean r) {}
  public BButton getDefaultButton() { return defaultButton; }
  public void setDefaultButton(BButton b) { defaultButton = b; }
  public BWidget getContent() { BValue v = get("content"); return v instanceof BWidget ? (BWidget)v : null; }
  public void setContent(BWidget w) { if (get("content") != null) remove("content"); if (w != null) add("content", w); }
  public boolean isOpen() { return open; }

  /** The threads (not daemons) started since the dialog was made that still run (a job's worker, which closes it when done). */
  public java.util.Set<Thread> startedSinceMade()
  {
    java.util.Set<Thread> t = new java.util.HashSet<>(Thread.getAllStackTraces().keySet());
    t.removeAll(threadsAtMake);
    t.remove(Thread.currentThread());
    t.removeIf(Thread::isDaemon);
    return t;
  }

  /** Opens the dialog: prints it, then presses the button the console queued (if any). */
  public void open()
  {
    // a job's thread may close it before it is shown: then it is shown closed
    open = !closedEarly;
    closedEarly = false;
    standin.Dialogs.openDialog(this);
  }

  /**
   * A close from a thread other than the maker, made before open, is remembered so that the next
   * open shows the dialog already closed; the framework's close simply hides the window.
   */
  public void close() { if (!open && Thread.currentThread() != maker) closedEarly = true; open = false; }
  /**
   * Packing and centering do nothing here, unlike the framework, which sizes and places the
   * window; setScreenBounds only stores the bounds that getScreenBounds returns.
   */
  public void pack() {}
  public void setBoundsCenteredOnOwner() {}
  public void setScreenSize(double w, double h) {}
  public void setScreenSizeToPreferredSize() {}
  public void setBoundsCenteredOnScreen() {}
  public javax.baja.gx.IRectGeom getScreenBounds() { return bounds; }
  public void setScreenBounds(double x, double y, double w, double h) { bounds = new Rect(x, y, w, h); }

  private static final class Rect implements javax.baja.gx.IRectGeom
  {
    Rect(double x, double y, double w, double h) { this.x = x; this.y = y; this.w = w; this.h = h; }
    public double x() { return x; }
    public double y() { return y; }
    public double width() { return w; }
    public double height() { return h; }
    private final double x, y, w, h;
  }
  private javax.baja.gx.IRectGeom bounds = new Rect(0, 0, 0, 0);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialog.class);

  private BWidget owner;
  private String title;
  private boolean modal;
  private volatile boolean open;
  private final java.util.Set<Thread> threadsAtMake;
  private final Thread maker;
  private volatile boolean closedEarly;
  private BButton defaultButton;
}
