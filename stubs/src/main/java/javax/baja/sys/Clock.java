// Stand-in for the host framework (not available here): the runtime's clock and timers.
package javax.baja.sys;

import java.util.concurrent.*;

public final class Clock
{
  public static long ticks() { return System.nanoTime() / 1000000L; }
  public static long millis() { return System.currentTimeMillis(); }
  public static BAbsTime time() { return BAbsTime.now(); }

  /** Invokes the action on the component once, after the delay. */
  public static Ticket schedule(BComponent c, BRelTime delay, Action a, BValue arg)
  {
    return new Ticket(TIMER.schedule(() -> { c.invoke(a, arg, null); }, delay.getMillis(), TimeUnit.MILLISECONDS));
  }

  /** Invokes the action on the component every period. */
  public static Ticket schedulePeriodically(BComponent c, BRelTime period, Action a, BValue arg)
  {
    long p = Math.max(1, period.getMillis());
    return new Ticket(TIMER.scheduleAtFixedRate(() -> { try { c.invoke(a, arg, null); } catch (RuntimeException e) { Sys.log("timer " + a, e); } }, p, p, TimeUnit.MILLISECONDS));
  }

  public static final class Ticket
  {
    Ticket(ScheduledFuture<?> f) { this.f = f; }
    public void cancel() { f.cancel(false); }
    public boolean isExpired() { return f.isDone(); }
    private final ScheduledFuture<?> f;
  }

  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "Clock"); t.setDaemon(true); return t; });

  private Clock() {}
}
