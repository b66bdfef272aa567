// Stand-in for the host framework (not available here): a subscriber to components: its event method is called for their events.
package javax.baja.sys;

import java.util.*;

public abstract class Subscriber
{
  public abstract void event(BComponentEvent event);

  public void subscribe(BComponent c) { subscribe(c, 0, null); }
  public void subscribe(BComponent c, int depth) { subscribe(c, depth, null); }

  /** Subscribes the component and its descendants down to depth levels below it. */
  public void subscribe(BComponent c, int depth, Context cx)
  {
    if (c == null) return;
    synchronized (c.subscribers) { if (!c.subscribers.contains(this)) c.subscribers.add(this); }
    subscribed.add(c);
    if (depth > 0) for (BComponent k : c.getChildComponents()) subscribe(k, depth - 1, cx);
  }

  public void subscribe(BComponent[] cs, int depth, Context cx) { for (BComponent c : cs) subscribe(c, depth, cx); }

  public void unsubscribe(BComponent c) { synchronized (c.subscribers) { c.subscribers.remove(this); } subscribed.remove(c); }
  public void unsubscribeAll() { for (BComponent c : new ArrayList<>(subscribed)) unsubscribe(c); }

  public BComponent[] getComponents() { return subscribed.toArray(new BComponent[0]); }

  /** A subscriber whose events go to the handler. */
  public static Subscriber make(java.util.function.Consumer<BComponentEvent> handler)
  {
    return new Subscriber() { public void event(BComponentEvent e) { handler.accept(e); } };
  }
  private final Set<BComponent> subscribed = Collections.newSetFromMap(new WeakHashMap<>());
}
