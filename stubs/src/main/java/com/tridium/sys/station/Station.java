// Stand-in for the host framework (not available here): the running station's save: listeners told when
// it is saved.
package com.tridium.sys.station;

import java.util.*;

public final class Station
{
  public interface SaveListener
  {
    void stationSave();
    void stationSaveOk();
    void stationSaveFail(String cause);
  }

  public static void addSaveListener(SaveListener l) { synchronized (listeners) { listeners.add(l); } }
  public static void removeSaveListener(SaveListener l) { synchronized (listeners) { listeners.remove(l); } }

  /** Save: tell the listeners, run the save, tell them how it went. */
  public static void save(Runnable saver)
  {
    List<SaveListener> l;
    synchronized (listeners) { l = new ArrayList<>(listeners); }
    for (SaveListener x : l) x.stationSave();
    try
    {
      if (saver != null) saver.run();
      for (SaveListener x : l) x.stationSaveOk();
    }
    catch (RuntimeException e)
    {
      for (SaveListener x : l) x.stationSaveFail(String.valueOf(e));
      throw e;
    }
  }

  private static final List<SaveListener> listeners = new ArrayList<>();
}
