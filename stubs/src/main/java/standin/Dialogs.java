// Stand-in for the host framework's dialogs (not available here): a dialog a job opens prints its title,
// content and buttons, and takes the next answer queued from the console (answer <button text>), else
// its default button.
package standin;

import java.io.PrintStream;
import java.util.*;
import javax.baja.ui.*;

public final class Dialogs
{
  /** Where dialogs print (the console sets its stream). */
  public static PrintStream out = System.out;

  /** Queues the answer to the next dialog. */
  public static synchronized void queue(String answer) { ANSWERS.add(answer); }

  static synchronized String next() { return ANSWERS.poll(); }

  /** Puts an answer back, to be the next one. */
  static synchronized void keep(String answer) { ANSWERS.addFirst(answer); }

  static synchronized void clear() { ANSWERS.clear(); }

  /** A standard dialog: prints it, applies the queued answers that act on its widgets, returns the index of the button answered (the first is the default). */
  public static int choose(String title, Object content, String[] buttons)
  {
    out.println("dialog \"" + title + "\"");
    if (content instanceof BWidget) WidgetText.print((BWidget)content, out, "  ");
    else if (content != null) for (String l : String.valueOf(content).split("\n")) out.println("  " + l);
    out.println("  buttons: " + String.join(" | ", buttons));
    String a = next();
    // answers "type ...", "pick ..." and "press ..." work on the dialog's widgets, as on a view
    for (; a != null && content instanceof BWidget && a.matches("(type|pick|press) .*"); a = next())
    {
      out.println("  answer: " + a);
      try { ViewCommands.act((BWidget)content, a, out); }
      catch (Exception e) { out.println("  error: " + e); }
    }
    if (a != null)
      for (int i = 0; i < buttons.length; i++)
        if (WidgetText.matches(buttons[i], a)) { out.println("  answer: " + buttons[i]); return i; }
    // an answer that is no button here is left for the next dialog
    if (a != null) { out.println("  (answer \"" + a + "\" is no button here: kept)"); keep(a); }
    out.println("  answer: " + buttons[0] + " (default)");
    return 0;
  }

  /**
   * A dialog of widgets: prints it, then applies the queued answers while it is open: a button text
   * presses that button; "type <field> <text>", "pick <rows>" and "press <text>" work as on a view.
   * A modal one first waits for the threads started since it was made (a job's worker, which
   * closes it). With no answer left its default button (if it has one) is pressed, and it is closed;
   * one that is not modal is left open as the console's view instead.
   */
  public static void openDialog(BDialog d)
  {
    WidgetText.print(d, out, "");
    // a modal dialog that a job's own thread closes when done stays open while that thread runs
    for (Thread t : d.isModal() ? d.startedSinceMade() : Collections.<Thread>emptySet())
      try { t.join(120000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    while (d.isOpen())
    {
      String a = next();
      if (a == null)
      {
        // one that is not modal stays open (as the console's view), as the workbench leaves it
        if (!d.isModal()) { out.println("  (not modal: left open as the view)"); ViewCommands.show(d); break; }
        BButton b = d.getDefaultButton();
        if (b != null && b.isEnabled() && b.getParentWidget() != null)
        {
          out.println("  answer: " + WidgetText.buttonText(b) + " (default)");
          try { b.doClick(); } catch (Exception e) { out.println("  error: " + e); }
        }
        if (d.isOpen()) { out.println("  (no answer queued: closed)"); d.close(); }
        break;
      }
      out.println("  answer: " + a);
      try { ViewCommands.act(d, a, out); }
      catch (Exception e) { out.println("  error: " + e); }
    }
  }

  /** A file chooser: prints it, returns the queued answer (a file ord or path), or null (cancelled). */
  public static String chooseFile(String title, String details) { return chooser("file chooser", title, details); }

  /** A component chooser: prints it, returns the queued answer (a component's ord), or null (cancelled). */
  public static String chooseComponent(String title, String details) { return chooser("component chooser", title, details); }

  private static String chooser(String kind, String title, String details)
  {
    out.println(kind + " \"" + title + "\" " + details);
    String a = next();
    out.println(a == null ? "  (no answer queued: cancelled)" : "  answer: " + a);
    return a;
  }

  private static final Deque<String> ANSWERS = new ArrayDeque<>();

  private Dialogs() {}
}
