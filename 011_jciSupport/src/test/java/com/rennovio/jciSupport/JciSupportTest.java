/*
 * Checks the jciSupport helpers: decoding frozen enums by tag and by ordinal, building tuning
 * policies by index and comparing them, reading and writing slots by name through ReflectUtils,
 * rewriting the PCT launch file and copying a CAF file, and the proxy point mixin. Each test
 * builds its own objects, so the tests do not depend on each other's order.
 */
package com.rennovio.jciSupport;

import static org.junit.jupiter.api.Assertions.*;

import com.rennovio.jciSupport.enums.*;
import java.io.File;
import java.nio.file.*;
import javax.baja.bacnet.point.BBacnetProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

public class JciSupportTest
{
  @Test void enumsDecodeByTagAndOrdinal()
  {
    // Decoding runs both ways: an ordinal gives its tag, and a tag gives its ordinal.
    assertEquals("RemoteZoneTempFail", BJciBACnetTECEventFaultEnum.make(101).getTag());
    assertEquals(3, BJciN2TecUnOccTimeEnum.make("oneAndHalfHours").getOrdinal());
    // make(255) must return the DEFAULT instance itself, so the check is by identity and not by
    // equality.
    assertSame(BJciN2UnvtLedEnum.DEFAULT, BJciN2UnvtLedEnum.make(255));
    assertSame(BJciN2OffOnEnum.On, BJciN2OffOnEnum.make(1));
    // Looking the range up through the type registry by name yields the same frozen instance as
    // the static field.
    assertSame(BJciN2OffOnEnum.On, BEnumRange.make(Sys.getType("jciSupport:JciN2OffOnEnum")).get("On"));
    // An ordinal outside the range throws; it does not return null or the default.
    assertThrows(IllegalArgumentException.class, () -> BJciN2OffOnEnum.make(7));
  }

  @Test void tuningPoliciesAreBuiltAndCompared()
  {
    // makePolicy chooses the type by index: 0 gives a BACnet policy, 6 gives the N2 slave policy,
    // and 7 gives null.
    assertEquals("bacnet:BacnetTuningPolicy", BJciMakeTuningPolicies.makePolicy(0).getType().toString());
    assertEquals("jcin2:JciN2SlaveTuningPolicy", BJciMakeTuningPolicies.makePolicy(6).getType().toString());
    assertNull(BJciMakeTuningPolicies.makePolicy(7));
    // The policy built for index 1 is judged equal to index 4 and not equal to index 2.
    assertTrue(BJciMakeTuningPolicies.equalBacnetPolicy(BJciMakeTuningPolicies.makePolicy(1), 4, null));
    assertFalse(BJciMakeTuningPolicies.equalBacnetPolicy(BJciMakeTuningPolicies.makePolicy(1), 2, null));
    assertTrue(BJciMakeTuningPolicies.equalN2Policy(BJciMakeTuningPolicies.makePolicy(6), 6, null));
  }

  @Test void reflectUtilsReachesSlotsByName()
  {
    BComponent tp = BJciMakeTuningPolicies.makePolicy(3);
    // A freshly built policy 3 has writeOnStart true, and an integer written by slot name reads
    // back unchanged.
    assertEquals(BBoolean.TRUE, ReflectUtils.getPropertyGeneralValue(tp, "writeOnStart"));
    ReflectUtils.setPropertyGeneralValue(tp, "covSubscriptionLifetime", BInteger.make(9));
    assertEquals(Integer.valueOf(9), ReflectUtils.getPropertyIntegerValue(tp, "covSubscriptionLifetime"));
    // An unknown slot name yields null rather than an exception.
    assertNull(ReflectUtils.getPropertyGeneralValue(tp, "noSuchSlot"));
    // The short name TuningPolicy, without a module prefix, is enough for the hierarchy check.
    assertTrue(ReflectUtils.isInTypeHierarchy(tp, "TuningPolicy"));
    // The characters &, | and ; are dropped and the letters keep their order.
    assertEquals("abc", ReflectUtils.trimSpecialCharacter("a&b|c;"));
  }

  @Test void pctLaunchFileKeepsTheClassNameAndTakesTheCafFile(@TempDir Path dir) throws Exception
  {
    Path cfg = dir.resolve("launch.cfg");
    // The run line is third. The edit returns what followed the class name, rewrites that line
    // with the new path in quotes, and the line after it is gone.
    Files.write(cfg, "a\nb\nrun com.rennovio.cct.ui.CCTApplication old.caf\nd\n".getBytes());
    assertEquals(" old.caf", BJciPCTSupport.EditPCTLaunchFile(cfg.toString(), "C:\\x.caf"));
    assertEquals("[a, b, run com.rennovio.cct.ui.CCTApplication \"C:\\x.caf\"]", Files.readAllLines(cfg).toString());

    Path caf = dir.resolve("in.caf");
    Files.write(caf, "caf".getBytes());
    String dest = dir.resolve("out.caf").toString();
    // The source is given as a file ord, and the returned value is the destination path.
    assertEquals(dest, BJciPCTSupport.copyCAFFile(BOrd.make("file:" + caf), dest));
    assertEquals("caf", new String(Files.readAllBytes(Paths.get(dest))));
  }

  @Test void proxyPointMixinIsAddedToProxyExtsAndKeepsItsDescription()
  {
    BStation station = new BStation();
    BBacnetProxyExt ext = new BBacnetProxyExt();
    station.add("ext", ext);
    station.add("mb", new com.tridium.modbusCore.BModbusProxyExt());
    // Enabling the mixin in the station's space attaches it to both the BACnet and the Modbus
    // proxy exts added before.
    station.getSpace().enableMixIn(BJciProxyPointMixin.TYPE);
    assertNotNull(((BComponent)station.get("mb")).getMixIn(BJciProxyPointMixin.TYPE));
    BJciProxyPointMixin mi = (BJciProxyPointMixin)ext.getMixIn(BJciProxyPointMixin.TYPE);
    mi.setDescription("Zone temp");
    assertEquals("Zone temp", ((BJciProxyPointMixin)ext.getMixIn(BJciProxyPointMixin.TYPE)).getDescription());
    // A bare component that is outside the space gets no mixin.
    assertNull(new BComponent().getMixIn(BJciProxyPointMixin.TYPE));
  }
}
