// Stand-in for the host framework (not available here): a queue that can take no more work.
package javax.baja.util;

public class QueueFullException extends javax.baja.sys.BajaRuntimeException
{
  public QueueFullException() { super("Queue full"); }
  public QueueFullException(String msg) { super(msg); }
}
