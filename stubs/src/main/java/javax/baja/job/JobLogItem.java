// Stand-in for the host framework (not available here): one entry of a job's log: its kind,
// time, message and details; encoded as one line of text.
package javax.baja.job;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.baja.sys.BAbsTime;

public class JobLogItem
{
  public static final int MESSAGE = 0, SUCCESS = 1, FAILED = 2;

  public JobLogItem(int id, BAbsTime timestamp, String message, String details)
  {
    this.id = id;
    this.timestamp = timestamp;
    this.message = message == null ? "" : message;
    this.details = details == null ? "" : details;
  }

  public int getId() { return id; }
  public BAbsTime getTimestamp() { return timestamp; }
  public String getMessagePattern() { return message; }
  public String getDetailsPattern() { return details; }

  public String encode() { return id + ";" + timestamp.getMillis() + ";" + b64(message) + ";" + b64(details); }

  public static JobLogItem decode(String s)
  {
    String[] p = s.split(";", -1);
    return new JobLogItem(Integer.parseInt(p[0]), BAbsTime.make(Long.parseLong(p[1])), unb64(p[2]), unb64(p[3]));
  }

  private static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }
  private static String unb64(String s) { return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8); }

  public boolean equals(Object o) { return o instanceof JobLogItem && ((JobLogItem)o).encode().equals(encode()); }
  public int hashCode() { return encode().hashCode(); }
  public String toString() { return message; }

  public String getMessage(javax.baja.sys.Context cx) { return message; }
  public String getDetails(javax.baja.sys.Context cx) { return details; }
  /** The id as text: message, success or failed. */
  public String getIdString(javax.baja.sys.Context cx) { return id == SUCCESS ? "success" : id == FAILED ? "failed" : "message"; }
  /** The whole item as text: id, time, message and details. */
  public String toString(javax.baja.sys.Context cx) { return getIdString(cx) + " " + timestamp + "\n" + message + (details.isEmpty() ? "" : "\n" + details); }

  private final int id;
  private final BAbsTime timestamp;
  private final String message, details;
}
