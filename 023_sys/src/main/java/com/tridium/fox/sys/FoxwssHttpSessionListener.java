/*
 * Passes HTTP session destruction on to a static set of destroy listeners. Adding, removing and
 * snapshotting all synchronize on that set. Because sessionDestroyed iterates over a copied array,
 * listeners can register or unregister while a notification is running. A listener that throws is
 * logged, and the remaining listeners are still called.
 */
package com.tridium.fox.sys;

import java.util.HashSet;
import java.util.logging.Level;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * HTTP session listener that notifies the registered destroy listeners
 * when an HTTP session is destroyed.
 */
public final class FoxwssHttpSessionListener
  implements HttpSessionListener
{
  @Override
  public void sessionCreated(HttpSessionEvent event)
  {
    // No action is required on session creation.
  }

  @Override
  public void sessionDestroyed(HttpSessionEvent event)
  {
    HttpSession httpSession = event.getSession();

    for (IHttpSessionDestroyListener listener : getListeners())
    {
      try
      {
        listener.onHttpSessionDestroyed(httpSession);
      }
      catch (Exception e)
      {
        // The stack trace is attached only when FINE logging is enabled. Otherwise just the
        // warning message is logged.
        FoxHttpsSocket.LOG.log(Level.WARNING,
            "Unexpected exception calling onHttpSessionDestroyed",
            (FoxHttpsSocket.LOG.isLoggable(Level.FINE) ? e : null));
      }
    }
  }

  interface IHttpSessionDestroyListener
  {
    void onHttpSessionDestroyed(HttpSession httpSession);
  }

  static void addDestroyListener(IHttpSessionDestroyListener listener)
  {
    synchronized (listeners)
    {
      listeners.add(listener);
    }
  }

  static void removeDestroyListener(IHttpSessionDestroyListener listener)
  {
    synchronized (listeners)
    {
      listeners.remove(listener);
    }
  }

  static IHttpSessionDestroyListener[] getListeners()
  {
    synchronized (listeners)
    {
      // toArray allocates a correctly sized copy. When the set is empty it returns the shared
      // zero-length array.
      return listeners.toArray(EMPTY_LISTENER_ARRAY);
    }
  }

  private static final IHttpSessionDestroyListener[] EMPTY_LISTENER_ARRAY = new IHttpSessionDestroyListener[0];

  /**
   * HashSet ignores duplicate registrations, so a listener added twice is notified once.
   */
  private static final HashSet<IHttpSessionDestroyListener> listeners = new HashSet<IHttpSessionDestroyListener>();
}
