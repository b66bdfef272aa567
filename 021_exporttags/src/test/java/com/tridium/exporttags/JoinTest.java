/*
 * Runs the join of a subordinate station into a supervisor from end to end and checks what the
 * supervisor's network ends up holding. Both stations are built by station with fox, web and job
 * services. The supervisor is started with only its thread station set, and the subordinate is
 * then made the process station, with a join profile that points at the supervisor's loopback
 * websocket port. Each join waits for the job to finish and requires success, and the single test
 * runs three joins in a row, so each step's assertions depend on what the previous join left in
 * the supervisor.
 */
package com.tridium.exporttags;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.exporttags.util.BStationInformation;
import com.tridium.fox.sys.BFoxClientWebsocketBehavior;
import com.tridium.fox.sys.BFoxService;
import com.tridium.fox.sys.BFoxWebSocketAcceptor;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;
import javax.baja.category.BCategoryService;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.security.BPassword;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BFolder;
import javax.baja.util.BFormat;
import javax.baja.web.BWebService;
import org.junit.jupiter.api.*;

/** A subordinate and a supervisor station, run by the same stand-in host, joined over fox (websocket on loopback). */
class JoinTest
{
  static BStation sup, sub;
  static BNiagaraNetwork supNet;
  static BSupervisorExportTagNetworkExt supExt;
  static BJoinProfile profile;
  static String oldHome;

  /**
   * Gives the station a name and the services every station here needs, adds any extra services,
   * and returns the empty NiagaraNetwork placed under Drivers.
   */
  private static BNiagaraNetwork station(BStation s, String name, BComponent... services)
  {
    s.setStationName(name);
    BServiceContainer c = new BServiceContainer();
    s.add("Services", c);
    BFoxService fox = new BFoxService();
    c.add("FoxService", fox);
    fox.add("FoxWebSocketAcceptor", new BFoxWebSocketAcceptor());
    c.add("WebService", new BWebService());
    c.add("JobService", new BJobService());
    for (BComponent k : services) c.add(null, k);
    BFolder drivers = new BFolder();
    s.add("Drivers", drivers);
    BNiagaraNetwork n = new BNiagaraNetwork();
    drivers.add("NiagaraNetwork", n);
    return n;
  }

  /**
   * Reads the bound HTTPS port, so it is called only after that station has started.
   */
  private static int webPort(BStation s) { return ((BWebService)((BComponent)s.get("Services")).get("WebService")).getHttpsPort().getBindingPort(); }

  @BeforeAll
  static void start() throws Exception
  {
    // station.home points at a fresh temp directory for the run and is restored in stop.
    oldHome = System.getProperty("station.home");
    System.setProperty("station.home", Files.createTempDirectory("join").toString());

    sup = new BStation();
    supExt = new BSupervisorExportTagNetworkExt();
    // The folder path contains $(site), which the join fills from the subordinate's station info,
    // giving Subs/north on the first join.
    supExt.setStationFolderPath(BOrd.make("slot:Subs$(site)"));
    supNet = station(sup, "Sup", supExt, new BCategoryService());
    // The supervisor is started with only the thread's station set, which leaves the process-wide
    // station free for the subordinate.
    Sys.setThreadStation(sup);
    sup.startTree();
    Sys.setThreadStation(null);

    sub = new BStation();
    BUserService users = new BUserService();
    users.add("admin", new BUser());
    BNiagaraNetwork subNet = station(sub, "Sub1", new BSubordinateExportTagNetworkExt(), users);
    BNiagaraStation supProxy = new BNiagaraStation();
    supProxy.setAddress(BOrd.make("ip:127.0.0.1"));
    // The subordinate reaches the supervisor over websocket only, on the supervisor's web port.
    supProxy.getClientConnection().setFoxOverWebsocket(BFoxClientWebsocketBehavior.useWebsocketOnly);
    supProxy.getClientConnection().setFoxOverWebsocketPort(webPort(sup));
    subNet.add("Sup", supProxy);
    profile = new BJoinProfile();
    profile.setEnabled(true);
    profile.setDefaultUser("admin");
    profile.setDefaultUserPassword(BPassword.make("pw"));
    profile.setDefaultIpAddress(BFormat.make("127.0.0.1"));
    profile.setDefaultFoxOverWebsocket(BFoxClientWebsocketBehavior.useWebsocketOnly);
    // The site value north decides the folder the supervisor files the station under.
    profile.getStationInfo().add("site", BString.make("north"));
    supProxy.add("exportTags_JoinProfile", profile);
    BComponent temp = new BComponent();
    ((BComponent)sub.get("Drivers")).add("Temp", temp);
    BNiagaraExportTag tag = new BNiagaraExportTag();
    // The tag names Sup as the supervisor, so Temp is exported to it.
    tag.setSupervisorStation("Sup");
    temp.add("exportTag", tag);
    Sys.setStation(sub);
    sub.startTree();
    // The port the supervisor uses to reach back to the subordinate is set only after the
    // subordinate has started and its port is bound.
    profile.setDefaultFoxOverWebsocketPort(BFormat.make(String.valueOf(webPort(sub))));
  }

  @AfterAll
  static void stop()
  {
    // Each station is stopped under the same station context it was started with.
    Sys.setThreadStation(sup);
    sup.stopTree();
    Sys.setThreadStation(null);
    sub.stopTree();
    Sys.setStation(null);
    if (oldHome == null) System.clearProperty("station.home"); else System.setProperty("station.home", oldHome);
  }

  /**
   * Starts a join, polls up to 300 times at 100 ms (about 30 s) for completion, and fails with the
   * job's messages and details unless the job ended in success.
   */
  private static BSubordinateJoinJob join() throws Exception
  {
    BSubordinateJoinJob job = (BSubordinateJoinJob)profile.join().get();
    for (int i = 0; i < 300 && !job.getJobState().isComplete(); i++) Thread.sleep(100);
    String log = Arrays.stream(job.log().getItems()).map(JobLogItem::getMessagePattern).collect(Collectors.joining("\n"));
    assertEquals(BJobState.success, job.getJobState(), log + Arrays.stream(job.log().getItems()).map(JobLogItem::getDetailsPattern).collect(Collectors.joining("\n")));
    return job;
  }

  private static String log(BSubordinateJoinJob job)
  {
    return Arrays.stream(job.log().getItems()).map(JobLogItem::getMessagePattern).collect(Collectors.joining("\n"));
  }

  @Test
  void joinAddsThenMergesTheSubordinateInTheSupervisorNetwork() throws Exception
  {
    BSubordinateJoinJob first = join();
    // The supervisor's proxy for Sub1 is placed under Subs/north, the expanded folder path.
    BNiagaraStation s = (BNiagaraStation)BOrd.make("slot:/Drivers/NiagaraNetwork/Subs/north/Sub1").get(sup);
    assertTrue(log(first).contains("Supervisor: Added station /Drivers/NiagaraNetwork/Subs/north/Sub1"), log(first));
    // The exported Temp appears on the proxy as an ord to the subordinate's component.
    assertEquals("slot:/Drivers/Temp", s.get("Temp").toString());
    assertEquals("admin", s.getClientConnection().getCredentials().getUsername());
    assertEquals("north", ((BStationInformation)s.getMixIn(BStationInformation.TYPE)).get("site").toString());
    assertFalse(supExt.getLastJoin().isNull());
    assertFalse(profile.getLastJoin().isNull());

    BSubordinateJoinJob second = join();
    // A second join reuses the existing proxy's connection and merges into it instead of adding
    // another station.
    assertTrue(log(second).contains("Supervisor: Using the connection details of the existing station"), log(second));
    assertTrue(log(second).contains("Supervisor: Merged station /Drivers/NiagaraNetwork/Subs/north/Sub1"), log(second));
    assertTrue(log(second).contains("Supervisor: Modified /Drivers/NiagaraNetwork/Subs/north/Sub1/Temp"), log(second));

    // Changing site to south moves the proxy to Subs/south and leaves nothing named Sub1 under
    // north.
    profile.getStationInfo().set("site", BString.make("south"));
    BSubordinateJoinJob third = join();
    assertTrue(log(third).contains("Supervisor: Moved station /Drivers/NiagaraNetwork/Subs/south/Sub1"), log(third));
    assertNull(((BComponent)BOrd.make("slot:/Drivers/NiagaraNetwork/Subs/north").get(sup)).get("Sub1"));
  }
}
