/*
 * Covers the NCS channel configs for backup, schedule, model and alarms. A station is started once
 * with a cloud connection service whose authenticator has system id sys-3 and certificate alias
 * Cert1. Each config is placed by add as the config child of its own channel under that service,
 * and the request properties and metadata the configs expose are checked against the
 * authenticator's values.
 */
package com.tridium.cloudLink.ncs.channel;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.cloudLink.BCloudConnectionService;
import com.tridium.cloudLink.auth.BFederatedIdentityAuthenticator;
import com.tridium.cloudLink.backup.BackupJobState;
import com.tridium.cloudLink.channel.BChannel;
import com.tridium.cloudLink.channel.BModelChannel;
import com.tridium.cloudLink.model.BCloudIdExportPolicy;
import com.tridium.cloudLink.msg.IGetModelIngestionStatusHandler;
import com.tridium.cloudLink.transport.BHttpTransport;
import java.util.*;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.security.BPassword;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import org.junit.jupiter.api.*;

class NcsChannelConfigTest
{
  static BStation station;
  static BCloudConnectionService cloud;
  static BNcsBackupChannelConfig backup;
  static BNcsScheduleChannelConfig schedule;
  static BNcsModelChannelConfig model;
  static BCloudIdExportPolicy policy;

  @BeforeAll
  static void start()
  {
    station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    cloud = new BCloudConnectionService();
    services.add("CloudConnectionService", cloud);
    BFederatedIdentityAuthenticator auth = new BFederatedIdentityAuthenticator();
    auth.setSystemId("sys-3");
    auth.setCertAliasAndPassword(new BCertificateAliasAndPassword("Cert1", BPassword.make("pw")));
    cloud.add("auth", auth);
    cloud.add("http", new BHttpTransport());
    backup = add("backup", new BChannel(), new BNcsBackupChannelConfig());
    schedule = add("schedule", new BChannel(), new BNcsScheduleChannelConfig());
    BModelChannel mc = new BModelChannel();
    policy = new BCloudIdExportPolicy();
    mc.getPolicies().add("export", policy);
    model = add("model", mc, new BNcsModelChannelConfig());
    Sys.setStation(station);
    station.startTree();
  }

  /**
   * Adds the channel to the cloud service and the config under it as "config", then returns the
   * config with the type it was passed as.
   */
  private static <T extends BComponent> T add(String name, BChannel channel, T config)
  {
    cloud.add(name, channel);
    channel.add("config", config);
    return config;
  }

  @AfterAll
  static void stop() { station.stopTree(); Sys.setStation(null); }

  @Test
  void backupAndScheduleMetadataAndRequestProperties()
  {
    // The user is given a parent so that it has the slot name admin, which the backup metadata
    // reports as initiator.
    BUser admin = new BUser();
    new BComponent().add("admin", admin);
    assertEquals(Map.of("initiator", "admin", "notes", "nightly", "algorithm", "AES-256"),
      backup.getMetadata(new BackupJobState("nightly"), new BasicContext(admin)));
    // With a null context the initiator is present but empty.
    assertEquals("", backup.getMetadata(new BackupJobState(""), null).get("initiator"));
    assertEquals("NCS", schedule.getPlatformType());
    assertEquals("sys-3", schedule.getSystemGuid());
    assertEquals("sys-3", backup.getRequestProps().get("systemId"));
    assertEquals("Cert1", ((BCertificateAliasAndPassword)schedule.getRequestProps().get("certAliasAndPassword")).getAlias());
    assertEquals("Backup Channel Config: HTTP", backup.toString(null));
    BNcsAlarmChannelConfig alarm = new BNcsAlarmChannelConfig();
    // The alarm count period defaults to five minutes, and its slot facets cap it at one day.
    assertEquals(BRelTime.makeMinutes(5), alarm.getAlarmCountPeriod());
    assertEquals(BRelTime.makeDays(1), alarm.getSlotFacets(BNcsAlarmChannelConfig.alarmCountPeriod).get("max"));
  }

  @Test
  void modelChannelOperationsAndExportPolicyLink()
  {
    // The ingestion-status operation's transport allows messages of up to 10,000,000 bytes.
    assertEquals(10000000, model.getTransportConfig(IGetModelIngestionStatusHandler.getOperationId()).getMaxMessageSize());
    List<String> ids = new ArrayList<>();
    // The handler is handed the system id exactly once.
    model.configureIngestionStatusHandler(ids::add);
    assertEquals(List.of("sys-3"), ids);
    assertEquals("sys-3", model.getRequestProps().get("systemId"));

    // Announcing new cloud ids runs the model channel's export policy once.
    cloud.getCloudIdManager().newCloudIdsAssigned(BString.make("new"));
    assertEquals(1, policy.getExecutions());
  }

  @Test
  void modelConfigOutsideAChannelStarts()
  {
    // A model config with no parent channel can still be started without throwing.
    assertDoesNotThrow(new BNcsModelChannelConfig()::started);
  }
}
