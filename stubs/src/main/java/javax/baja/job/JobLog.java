// Stand-in for the host framework (not available here): the log of a job; messages given as
// module and lexicon key are looked up (with their arguments) when logged. Holds at most the
// limit's newest items (no limit below 1).
package javax.baja.job;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.*;
import javax.baja.sys.BAbsTime;
import javax.baja.util.Lexicon;

public class JobLog
{
  public synchronized void add(JobLogItem item)
  {
    items.add(item);
    while (limit > 0 && items.size() > limit) items.remove(0);
  }
  /** The items, one encoded item a line. */
  public synchronized String encode()
  {
    StringBuilder sb = new StringBuilder();
    for (JobLogItem i : items) sb.append(i.encode()).append('\n');
    return sb.toString();
  }

  public static JobLog decode(String s)
  {
    JobLog l = new JobLog();
    for (String line : s.split("\n")) if (!line.isEmpty()) l.add(JobLogItem.decode(line));
    return l;
  }

  public synchronized JobLogItem[] getItems() { return items.toArray(new JobLogItem[0]); }
  public synchronized int size() { return items.size(); }
  public synchronized JobLogItem getItem(int i) { return items.get(i); }
  public void setLimit(int limit) { this.limit = limit; }

  public void message(String msg) { add(JobLogItem.MESSAGE, msg, null); }
  public void message(String module, String key) { message(module, key, new String[0]); }
  public void message(String module, String key, String arg) { message(module, key, new String[] { arg }); }
  public void message(String module, String key, String[] args) { add(JobLogItem.MESSAGE, text(module, key, args), null); }
  public void success(String msg) { add(JobLogItem.SUCCESS, msg, null); }
  public void success(String module, String key) { success(module, key, new String[0]); }
  public void success(String module, String key, String arg) { success(module, key, new String[] { arg }); }
  public void success(String module, String key, String[] args) { add(JobLogItem.SUCCESS, text(module, key, args), null); }
  public void failed(String msg) { add(JobLogItem.FAILED, msg, null); }
  public void failed(String msg, Throwable t) { add(JobLogItem.FAILED, msg, trace(t)); }
  public void failed(String module, String key) { failed(module, key, new String[0]); }
  public void failed(String module, String key, String[] args) { add(JobLogItem.FAILED, text(module, key, args), null); }

  private void add(int id, String msg, String details) { add(new JobLogItem(id, BAbsTime.now(), msg, details)); }

  private static String text(String module, String key, String[] args) { return Lexicon.make(module).getText(key, (Object[])args); }

  private static String trace(Throwable t)
  {
    if (t == null) return null;
    StringWriter w = new StringWriter();
    t.printStackTrace(new PrintWriter(w));
    return w.toString();
  }

  private final List<JobLogItem> items = new ArrayList<>();
  private int limit;
}
