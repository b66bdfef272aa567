// Stand-in for the host framework (not available here): a bounded first-in first-out queue of work that
// worker threads take from.
package javax.baja.util;

import java.util.LinkedList;

public class Queue implements Worker.ITodo
{
  public Queue() { this(Integer.MAX_VALUE); }
  public Queue(int maxSize) { this.maxSize = maxSize; }

  public synchronized void enqueue(Object o)
  {
    if (list.size() >= maxSize) throw new QueueFullException();
    list.add(o);
    notifyAll();
  }

  public synchronized Object dequeue() { return list.pollFirst(); }

  public synchronized Object dequeue(int timeout) throws InterruptedException
  {
    long end = System.currentTimeMillis() + timeout;
    while (list.isEmpty())
    {
      long left = end - System.currentTimeMillis();
      if (left <= 0) return null;
      wait(left);
    }
    return list.removeFirst();
  }

  public synchronized int size() { return list.size(); }
  public int getMaxSize() { return maxSize; }

  public Runnable todo(int timeout) throws InterruptedException { return (Runnable)dequeue(timeout); }

  private final int maxSize;
  private final LinkedList<Object> list = new LinkedList<>();
}
