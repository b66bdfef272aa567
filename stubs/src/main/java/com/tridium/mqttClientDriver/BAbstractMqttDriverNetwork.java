// Stand-in for the host framework (not available here): the MQTT client driver's API module: the network of MQTT devices: its worker (where
// devices run their actions), the client ids in use, and its device count against its limit.
package com.tridium.mqttClientDriver;

import java.util.*;
import javax.baja.sys.*;
import javax.baja.util.BThreadPoolWorker;
import javax.baja.util.Lexicon;

public class BAbstractMqttDriverNetwork extends javax.baja.driver.BDeviceNetwork
{
  /** The most devices the network runs; 0: no limit. */
  public static final Property deviceLimit = newProperty(0, 0, BFacets.make("min", 0));
  public static final Property worker = newProperty(Flags.HIDDEN, new BThreadPoolWorker(), null);

  public int getDeviceLimit() { return getInt(deviceLimit); }
  public void setDeviceLimit(int v) { setInt(deviceLimit, v); }
  public BThreadPoolWorker getWorker() { return (BThreadPoolWorker)get(worker); }

  /** Count a started device: the error text when that goes over the limit, else null. */
  public synchronized String incrementDeviceCount()
  {
    if (getDeviceLimit() > 0 && deviceCount >= getDeviceLimit()) return lex.get("exceededDeviceLimit");
    deviceCount++;
    return null;
  }

  public synchronized boolean addUniqueClientId(String id) { return clientIds.add(id); }
  public synchronized void removeClientIdFromList(String id) { clientIds.remove(id); }
  public synchronized boolean isClientIdInUse(String id) { return clientIds.contains(id); }

  public Type getDeviceType() { return BAbstractMqttDevice.TYPE; }
  public Type getDeviceFolderType() { return BAbstractMqttDriverDeviceFolder.TYPE; }

  public Type getType() { return TYPE; }
  public static final Lexicon lex = Lexicon.make("abstractMqttDriver");
  public static final Type TYPE = Sys.loadType(BAbstractMqttDriverNetwork.class);

  private int deviceCount;
  private final Set<String> clientIds = new HashSet<>();
}
