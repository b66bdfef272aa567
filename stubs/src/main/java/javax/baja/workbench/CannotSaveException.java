// Stand-in for the host framework (not available here): an editor's value cannot be saved.
package javax.baja.workbench;

public class CannotSaveException extends Exception
{
  public CannotSaveException() { super(); }
  public CannotSaveException(String msg) { super(msg); }
  public CannotSaveException(String msg, Throwable cause) { super(msg, cause); }
  public CannotSaveException(Throwable cause) { super(cause); }
  /** The message for the context (its language). */
  public String toString(javax.baja.sys.Context cx) { return getLocalizedMessage(); }
}
