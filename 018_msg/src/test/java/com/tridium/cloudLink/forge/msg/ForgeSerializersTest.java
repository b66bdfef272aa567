/*
 * Checks the JSON and XML that the cloud message serializers produce for alarms, command events
 * and history configs. A single station is started once with a cloud connection service (system id
 * sys-1), an alarm channel holding a Forge AMQP config, a model channel holding an NCS model
 * config, and a control point Temp tagged with cloud id cid-7. Alarm and history sources are
 * resolved against that tree. Alarm records pass through an anonymous ForgeAmqpAlarmHandler, and
 * its payload is parsed back as a JSON array with one object per record, in order.
 */
package com.tridium.cloudLink.forge.msg;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.cloudLink.BCloudConnectionService;
import com.tridium.cloudLink.auth.BFederatedIdentityAuthenticator;
import com.tridium.cloudLink.channel.BChannel;
import com.tridium.cloudLink.channel.BModelChannel;
import com.tridium.cloudLink.command.CommandEvent;
import com.tridium.cloudLink.forge.channel.BForgeAmqpAlarmChannelConfig;
import com.tridium.cloudLink.forge.model.ModelEncoderPlugin;
import com.tridium.cloudLink.model.BModelExportPolicy;
import com.tridium.cloudLink.ncs.channel.BNcsModelChannelConfig;
import com.tridium.cloudLink.transport.BHttpTransport;
import com.tridium.json.JSONWriter;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import javax.baja.alarm.*;
import javax.baja.control.BControlPoint;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.*;
import javax.baja.util.BTypeSpec;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.*;

class ForgeSerializersTest
{
  /**
   * An empty concrete subclass gives the tree a control point, which the serialized TargetType
   * reports as Point.
   */
  public static class BTestPoint extends BControlPoint {}

  static BStation station;
  static BForgeAmqpAlarmChannelConfig alarmConfig;
  static BNcsModelChannelConfig modelConfig;
  static BCloudConnectionService cloud;

  @BeforeAll
  static void start()
  {
    station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    cloud = new BCloudConnectionService();
    services.add("CloudConnectionService", cloud);
    BFederatedIdentityAuthenticator auth = new BFederatedIdentityAuthenticator();
    auth.setSystemId("sys-1");
    cloud.add("auth", auth);
    cloud.add("http", new BHttpTransport());
    BChannel alarms = new BChannel();
    cloud.add("alarms", alarms);
    alarmConfig = new BForgeAmqpAlarmChannelConfig();
    alarms.add("config", alarmConfig);
    BModelChannel model = new BModelChannel();
    cloud.add("model", model);
    modelConfig = new BNcsModelChannelConfig();
    model.add("config", modelConfig);
    BComponent drivers = new BComponent();
    station.add("Drivers", drivers);
    BTestPoint point = new BTestPoint();
    drivers.add("Temp", point);
    // The escaped slot name carries the cloud id cid-7 that the serialized TargetId and
    // AlarmSourceId must match.
    point.add("nc$3acloudId", BString.make("cid-7"));
    Sys.setStation(station);
    station.startTree();
  }

  @AfterAll
  static void stop() { station.stopTree(); Sys.setStation(null); }

  /**
   * Builds an unacked offnormal alarm from Temp with the given priority; the message text holds a
   * %priority% placeholder that serialization fills in, so alarm(100) yields "Priority 100 alarm".
   */
  private static BAlarmRecord alarm(int priority)
  {
    BAlarmRecord r = new BAlarmRecord();
    r.setSource(BOrdList.make(new BOrd[] { BOrd.make("station:|slot:/Drivers/Temp") }));
    r.setPriority(priority);
    r.setSourceState(BSourceState.offnormal);
    r.setAlarmTransition(BSourceState.offnormal);
    r.setAckState(BAckState.unacked);
    // The escaped class name High$20Temp is expected back as "High Temp" in the body.
    r.setAlarmClass("High$20Temp");
    r.setAlarmData(BFacets.make("msgText", BString.make("Priority %priority% alarm")));
    return r;
  }

  private static JSONArray serialize(BAlarmRecord... records)
  {
    // Each serializeAlarm call appends to the handler's payload, which is read once at the end as
    // a JSON array.
    ForgeAmqpAlarmHandler h = new ForgeAmqpAlarmHandler(alarmConfig) {};
    for (BAlarmRecord r : records) h.serializeAlarm(r);
    return new JSONArray(h.getPayload());
  }

  @Test
  void alarmRecordToJson()
  {
    JSONObject o = serialize(alarm(100)).getJSONObject(0);
    assertEquals("sys-1", o.getString("GeneratorId"));
    assertEquals("cid-7", o.getString("TargetId"));
    assertEquals("Point", o.getString("TargetType"));
    assertEquals("Error", o.getString("Priority"));
    assertEquals("Offnormal", o.getString("AlarmState"));
    assertEquals("Unacked", o.getString("AckState"));
    assertEquals("offnormal", o.getJSONArray("TriggeringEvents").getJSONObject(0).getString("EventType"));
    // Body.Value is itself a JSON string, so it is parsed a second time.
    JSONObject body = new JSONObject(o.getJSONObject("Body").getString("Value"));
    assertEquals("Priority 100 alarm", body.getString("msgText"));
    assertEquals("High Temp", body.getString("AlarmClass"));
    assertEquals("cid-7", body.getString("AlarmSourceId"));
  }

  @Test
  void priorityBandEdges()
  {
    // Band edges: 31 maps to Emergency and 32 to Alert, 254 to Diagnostic and 255 to Undefined;
    // 100 gives Error in the test above.
    JSONArray a = serialize(alarm(31), alarm(32), alarm(254), alarm(255));
    assertEquals("Emergency", a.getJSONObject(0).getString("Priority"));
    assertEquals("Alert", a.getJSONObject(1).getString("Priority"));
    assertEquals("Diagnostic", a.getJSONObject(2).getString("Priority"));
    assertEquals("Undefined", a.getJSONObject(3).getString("Priority"));
  }

  @Test
  void commandEventToJson()
  {
    // The serializer writes fields into an object that is already open, so the writer opens and
    // closes the object around the call.
    StringBuilder sb = new StringBuilder();
    JSONWriter w = new JSONWriter(sb);
    w.object();
    new ForgeAmqpCommandEventSerializer().serialize(new CommandEvent("corr-1", "reboot", CommandEvent.FAILED), alarmConfig, w);
    w.endObject();
    JSONObject o = new JSONObject(sb.toString());
    assertEquals("corr-1", o.getString("TargetId"));
    assertEquals("reboot", o.getString("TargetContext"));
    JSONObject body = new JSONObject(o.getJSONObject("Body").getString("Value"));
    // A FAILED event is reported with response code 500 and a fixed error message, and the second
    // BodyProperties entry carries the system id.
    assertEquals(500, body.getInt("ResponseCode"));
    assertEquals("Command failed", body.getString("ErrorMessage"));
    assertEquals("sys-1", o.getJSONArray("BodyProperties").getJSONObject(1).getString("Value"));
  }

  @Test
  void historyConfigsToModelRecords() throws Exception
  {
    // Registers cloud id tel-9 for history T of station demo, so only the known config has a cloud
    // id.
    BComponent ids = new BComponent();
    ids.add("T", BString.make("tel-9"));
    cloud.getCloudIdManager().getHistoryIds().add("demo", ids);
    BHistoryConfig known = new BHistoryConfig();
    known.setId(BHistoryId.make("/demo/T"));
    known.setSource(BOrdList.make(new BOrd[] { BOrd.make("station:|slot:/Drivers/Temp") }));
    known.setRecordType(BTypeSpec.make("history:NumericTrendRecord"));
    // A two-state enum range in the value facets is expected back as the n:range property
    // {off=0,on=1}.
    known.setValueFacets(BFacets.make("range", BEnumRange.make(new String[] { "off", "on" })));
    BHistoryConfig unknown = new BHistoryConfig();
    unknown.setId(BHistoryId.make("/demo/U"));
    BComponent histories = new BComponent();
    histories.add("T", known);
    histories.add("U", unknown);

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ForgeFileHistoryConfigSerializer s = new ForgeFileHistoryConfigSerializer(modelConfig, Map.of("policy", new BModelExportPolicy()), new ModelEncoderPlugin(out)))
    {
      s.serialize(known);
      s.serialize(unknown);
    }
    // The output is read only after the try block has closed the serializer.
    String xml = out.toString("UTF-8");
    // The record element is keyed by the cloud id, the numeric record type maps to dataType
    // Numeric, and the history path is the source slot path /Drivers/Temp.
    assertTrue(xml.startsWith("<p n=\"T\" t=\"history:HistoryConfig\" k=\"tel-9\">"), xml);
    assertTrue(xml.contains("<p n=\"nc$3acloudId\" v=\"tel-9\"></p>"), xml);
    assertTrue(xml.contains("<p n=\"nc$3adataType\" v=\"Numeric\"></p>"), xml);
    assertTrue(xml.contains("<p n=\"n$3arange\" v=\"{off=0,on=1}\"></p>"), xml);
    assertTrue(xml.contains("<p nc:historyPath=\"/Drivers/Temp\"></p>"), xml);
    // A config without a cloud id writes no element and is not given a cloud id property.
    assertFalse(xml.contains("\"U\""));
    assertNull(unknown.get("nc$3acloudId"));
  }
}
