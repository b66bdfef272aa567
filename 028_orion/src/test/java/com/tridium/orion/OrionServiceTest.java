/*
 * Checks the Orion service inside a small in-memory station. The static boot builds a station
 * holding a service container with the Orion service, an H2-backed RDBMS and a user, then starts
 * the tree. It also sends both auditor hooks into one shared event list and opens a single Orion
 * session as that user. All tests share the service, the session and the event list, so each test
 * sets the audit modes it needs instead of inheriting them. Audit work is asynchronous, so tests
 * call drain before counting audit rows or events.
 */
package com.tridium.orion;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.*;
import java.util.*;
import java.util.concurrent.*;
import com.tridium.fox.sys.BFoxChannelRegistry;
import com.tridium.orion.annotations.NiagaraOrionType;
import com.tridium.orion.priv.fox.BOrionChannel;
import com.tridium.orion.priv.model.BDynamicOrionObject;
import javax.baja.naming.OrdTarget;
import com.tridium.sys.Nre;
import javax.baja.naming.BLocalHost;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.BRdbms;
import javax.baja.security.AuditEvent;
import javax.baja.security.SecurityAuditEvent;
import javax.baja.security.dashboard.SecurityDashboardItem;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import org.junit.jupiter.api.*;

class OrionServiceTest
{
  /** An Orion type of the test: a point with a key and a display name. */
  @NiagaraType
  @NiagaraOrionType
  public static class BTestPoint extends BOrionObject
  {
    /**
     * Key property flagged with ID_KEY. The dynamic-object test sets it through init, and expects
     * that not to mark it modified.
     */
    public static final Property id = newProperty(0, 0, ID_KEY);
    /**
     * With the displayId facet, the tests expect the name to be the object's display text:
     * toDisplayString returns it, and audit targets end in it.
     */
    public static final Property name = newProperty(0, "", BFacets.make("displayId", true));
    /**
     * Opts this type into security auditing, which the security-audit test counts on.
     */
    public boolean isSecurityAuditable() { return true; }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BTestPoint.class);
  }

  static BStation station = new BStation();
  static BOrionService svc = new BOrionService();
  static BRdbms rdbms = new BRdbms();
  /**
   * A copy-on-write list, because the auditors may add events from another thread while a test
   * iterates or clears the list.
   */
  static final List<Object> events = new CopyOnWriteArrayList<>();
  static OrionSession session;

  @BeforeAll static void boot()
  {
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    services.add("OrionService", svc);
    // In-memory H2, so the audit tables exist only for this run.
    rdbms.setUrl("jdbc:h2:mem:SqlDb");
    station.add("SqlDb", rdbms);
    BUser alice = new BUser();
    station.add("alice", alice);
    Sys.setStation(station);
    station.startTree();
    // Both hooks append to the same list, so tests filter by event class or expect the list to
    // stay empty.
    Nre.auditor = events::add;
    Nre.securityAuditor = events::add;
    // The one session shared by all tests; audit events record this user's name.
    session = svc.getOrionDatabase(rdbms).createSession(new BasicContext(alice));
  }

  @AfterAll static void stop()
  {
    // Undoes the global state that boot set: stops the tree, clears the station and detaches both
    // auditors.
    station.stopTree();
    Sys.setStation(null);
    Nre.auditor = null;
    Nre.securityAuditor = null;
  }

  /** Wait until the audit worker has run everything queued so far. */
  static void drain() throws Exception
  {
    // Relies on the worker running posted tasks in queue order. The latch then counts down only
    // after every audit queued earlier has run, and the test fails if that takes over ten seconds.
    CountDownLatch done = new CountDownLatch(1);
    svc.getAuditWorker().postAsync((Runnable)done::countDown);
    assertTrue(done.await(10, TimeUnit.SECONDS));
  }

  static int rows(String table) throws SQLException
  {
    try (Connection c = rdbms.getConnection(); Statement s = c.createStatement())
    {
      // Quoting keeps the mixed-case table name. A table that was never created makes H2 report
      // "not found", which counts as 0 rows, so a mode that never wrote a record still shows a
      // difference of 0.
      ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM \"orion_" + table + "\"");
      rs.next();
      return rs.getInt(1);
    }
    catch (SQLException e) { if (e.getMessage().contains("not found")) return 0; throw e; }
  }

  @Test void bootsDatabasesAndRegistersChannelAndSpace()
  {
    assertTrue(svc.isOrionReady());
    assertTrue(BFoxChannelRegistry.getPrototype().get("orion") instanceof BOrionChannel);
    BOrionDatabase db = svc.getOrionDatabase(rdbms);
    assertSame(db, svc.getOrionDatabase(rdbms));
    assertSame(db, svc.getOrionDatabase("SqlDb"));
    assertSame(db, svc.getOrionSpace().getRootComponent().get("SqlDb"));
    BOrionSpace space = svc.getOrionSpace();
    assertTrue(Arrays.asList(BLocalHost.INSTANCE.getNavChildren()).contains(space));

    // Shutdown must undo each registration checked above: the fox channel, the open database and
    // the nav child of the local host.
    svc.shutdown();
    assertFalse(svc.isOrionReady());
    assertNull(BFoxChannelRegistry.getPrototype().get("orion"));
    assertFalse(((BLocalOrionDatabase)db).isOpen());
    assertFalse(Arrays.asList(BLocalHost.INSTANCE.getNavChildren()).contains(space));
    // Boots again, because the later tests share this service and need it ready.
    svc.boot();
  }

  @Test void auditsInEachMode() throws Exception
  {
    // The security mode is fixed so that only the regular audit mode varies across the loop.
    svc.setSecurityAuditMode(BSecurityAuditMode.securityEvent);
    // Pairs of database rows and audit events, indexed by audit mode ordinal. An insert, an update
    // and a delete give one each, hence 3 where a mode is on.
    int[][] expect = { /* none */ { 0, 0 }, /* both */ { 3, 3 }, /* databaseRecord */ { 3, 0 }, /* auditEvent */ { 0, 3 } };
    for (int m = 0; m < 4; m++)
    {
      svc.setAuditMode(BAuditMode.make(m));
      // Baseline, since earlier iterations and tests leave rows behind.
      int rows0 = rows("OrionAudit");
      events.clear();
      BTestPoint p = new BTestPoint();
      p.setString(BTestPoint.name, "A");
      session.insert(p);
      p.setString(BTestPoint.name, "B");
      ((com.tridium.orion.priv.db.DbOrionSession)session).update(p);
      ((com.tridium.orion.priv.db.DbOrionSession)session).delete(p);
      drain();
      List<Object> audits = new ArrayList<>();
      // Keeps only AuditEvent instances, because the security auditor feeds the same list.
      for (Object e : events) if (e instanceof AuditEvent) audits.add(e);
      assertEquals(expect[m][0], rows("OrionAudit") - rows0, "rows in mode " + BAuditMode.make(m));
      assertEquals(expect[m][1], audits.size(), "events in mode " + BAuditMode.make(m));
      if (m == 3)
      {
        // Index 1 is the update, coming after the insert and before the delete.
        AuditEvent changed = (AuditEvent)audits.get(1);
        assertEquals("Changed", changed.getOperation());
        assertEquals("name", changed.getSlotName());
        assertEquals("A", changed.getOldValue());
        assertEquals("B", changed.getValue());
        assertEquals("alice", changed.getUserName());
        assertEquals("Orion Test Point, B", changed.getTarget());
      }
    }
  }

  @Test void securityAuditsInEachMode() throws Exception
  {
    svc.setAuditMode(BAuditMode.none);
    // Regular auditing is off, so every row counted here comes from security auditing.
    svc.setSecurityAuditMode(BSecurityAuditMode.databaseRecord);
    int rows0 = rows("OrionSecurityAudit");
    events.clear();
    BTestPoint p = new BTestPoint();
    p.setString(BTestPoint.name, "A");
    session.insert(p);
    p.setString(BTestPoint.name, "B");
    ((com.tridium.orion.priv.db.DbOrionSession)session).update(p);
    drain();
    // One row for the insert and one for the update. The databaseRecord mode writes rows but no
    // events, hence the empty list.
    assertEquals(2, rows("OrionSecurityAudit") - rows0);
    assertTrue(events.isEmpty());
    try (Connection c = rdbms.getConnection(); Statement s = c.createStatement())
    {
      ResultSet rs = s.executeQuery("SELECT \"message\" FROM \"orion_OrionSecurityAudit\" WHERE \"auditType\" = 'modified'");
      assertTrue(rs.next());
      assertEquals("Orion Test Point|B| Property name changed from A to B", rs.getString(1));
    }

    // In securityEvent mode, the delete yields an event but no row, so the count stays at 2.
    svc.setSecurityAuditMode(BSecurityAuditMode.securityEvent);
    ((com.tridium.orion.priv.db.DbOrionSession)session).delete(p);
    drain();
    assertEquals(2, rows("OrionSecurityAudit") - rows0);
    assertEquals("Removed", ((SecurityAuditEvent)events.get(0)).getOperation());
    assertEquals("Orion Test Point|B", ((SecurityAuditEvent)events.get(0)).getMessage());
  }

  @Test void shrinkingTheAuditQueueKeepsWaitingAudits() throws Exception
  {
    com.tridium.orion.priv.audit.BOrionAuditWorker w = svc.getAuditWorker();
    CountDownLatch done = new CountDownLatch(5001);
    // With the worker stopped, all 5001 tasks wait in the queue.
    w.stopWorker();
    for (int i = 0; i < 5001; i++) w.postAsync((Runnable)done::countDown);
    // Shrinks the limit below the number waiting. The latch reaches zero only if all 5001 tasks
    // still run.
    w.setMaxQueueSize(5000);
    assertTrue(done.await(10, TimeUnit.SECONDS));
    // Raises the limit again for the tests that follow.
    w.setMaxQueueSize(50000);
  }

  @Test void dynamicObjectKeepsValuesFlagsAndPermissions()
  {
    BDynamicOrionObject o = new BDynamicOrionObject((OrionType)BTestPoint.TYPE);
    // init stores the key without marking it modified, unlike set on the next line.
    o.init(BTestPoint.id, BInteger.make(7));
    o.set(BTestPoint.name, BString.make("Boiler"));
    assertTrue(o.isModified(BTestPoint.name));
    assertFalse(o.isModified(BTestPoint.id));
    assertEquals("Boiler", o.toDisplayString(null));
    o.clearAllModified();
    assertFalse(o.isModified(BTestPoint.name));
    // Marks the name as null through the set-null action with a true argument.
    o.fw(BDynamicOrionObject.ORION_SET_NULL_PROPERTY, BTestPoint.name, Boolean.TRUE, null, null);
    assertTrue(o.isNull(BTestPoint.name));
    // Attaches the database before the read and write permission checks.
    o.setOrionDatabase(svc.getOrionDatabase(rdbms));
    assertTrue(o.canRead(OrdTarget.makeRoot(o)));
    assertTrue(o.canWrite(OrdTarget.makeRoot(o)));
    // Copying from an object of another Orion type is expected to throw.
    assertThrows(OrionException.class, () -> o.copyFrom(new com.tridium.orion.priv.audit.BOrionAudit()));
  }

  @Test void dashboardItemFollowsAuditMode()
  {
    svc.setAuditMode(BAuditMode.none);
    SecurityDashboardItem i = svc.getSecurityDashboardItems(null).get(0);
    // With auditing off, the dashboard item is an alert; turning audit events on makes it OK.
    assertEquals(SecurityDashboardItem.Status.ALERT, i.getStatus());
    assertEquals("The Orion service does not audit changes to its databases", i.getSummary().format(null));
    svc.setAuditMode(BAuditMode.auditEvent);
    assertEquals(SecurityDashboardItem.Status.OK, svc.getSecurityDashboardItems(null).get(0).getStatus());
    assertEquals("Orion Service", svc.getSecurityDashboardSectionHeader(null).format(null));
  }
}
