/*
 * Tests the heartbeat policy on the Niagara remote channel: how it acts on the heartbeat response
 * and how it publishes roles and a JWT trust mapping. The shared station has three roles (guest
 * disabled), an empty NiagaraNetwork, and a cloud service whose authenticator has system id sys-5,
 * registration host reg.example.net and a StationCert certificate. The remote transport records
 * each sent message and answers through response, which returns the static reply only for the
 * heartbeat operation, so a test sets reply before execute. All tests share the station and the
 * list of sent messages, which is why role sends are counted from a before value.
 */
package com.tridium.cloudLink.ncs.heartbeat;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.authn.BAuthenticationService;
import com.tridium.cloudLink.BCloudConnectionService;
import com.tridium.cloudLink.auth.BFederatedIdentityAuthenticator;
import com.tridium.cloudLink.channel.BChannel;
import com.tridium.cloudLink.channel.BNiagaraRemoteChannelConfig;
import com.tridium.cloudLink.security.BCloudAuthenticationScheme;
import com.tridium.cloudLink.security.BJwksTrustMapping;
import com.tridium.cloudLink.transport.BNiagaraRemoteTransport;
import com.tridium.cloudLink.transport.IMessage;
import com.tridium.cloudLink.transport.IMessageResponse;
import com.tridium.clUtilsNiagara.niagaranetwork.BNiagaraRemoteStation;
import com.tridium.nd.BNiagaraNetwork;
import java.util.*;
import javax.baja.role.BRole;
import javax.baja.role.BRoleService;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.security.BCertificateAliasCredential;
import javax.baja.security.BPassword;
import javax.baja.sys.*;
import org.json.JSONObject;
import org.junit.jupiter.api.*;

class BNiagaraRemoteHeartbeatPolicyTest
{
  static BStation station;
  static BNiagaraRemoteTransport transport;
  static BNiagaraRemoteHeartbeatPolicy policy;
  static BRoleService roles;
  static BNiagaraNetwork network;
  /**
   * Body returned to the next heartbeat request; every other operation gets an empty body.
   */
  static String reply;

  @BeforeAll
  static void start()
  {
    station = new BStation();
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    services.add("AuthenticationService", new BAuthenticationService());
    roles = new BRoleService();
    services.add("RoleService", roles);
    BRole admin = new BRole(), op = new BRole(), off = new BRole();
    off.setEnabled(false);
    roles.add("admin", admin);
    roles.add("operator", op);
    roles.add("guest", off);
    BComponent drivers = new BComponent();
    station.add("Drivers", drivers);
    network = new BNiagaraNetwork();
    drivers.add("NiagaraNetwork", network);

    BCloudConnectionService cloud = new BCloudConnectionService();
    services.add("CloudConnectionService", cloud);
    BFederatedIdentityAuthenticator auth = new BFederatedIdentityAuthenticator();
    auth.setSystemId("sys-5");
    auth.setRegistrationHost("reg.example.net");
    auth.setCertAliasAndPassword(new BCertificateAliasAndPassword("StationCert", BPassword.make("secret")));
    cloud.add("auth", auth);
    transport = new BNiagaraRemoteTransport();
    transport.setResponder(m -> response(m));
    cloud.add("remote", transport);
    BChannel channel = new BChannel();
    cloud.add("remoteChannel", channel);
    channel.add("config", new BNiagaraRemoteChannelConfig());
    policy = new BNiagaraRemoteHeartbeatPolicy();
    channel.getPolicies().add("heartbeat", policy);
    Sys.setStation(station);
    station.startTree();
  }

  @AfterAll
  static void stop() { station.stopTree(); Sys.setStation(null); }

  private static IMessageResponse response(IMessage m)
  {
    String body = m.getOperationId().equals("niagaraRemoteSendHeartbeat") ? reply : "";
    return new IMessageResponse()
    {
      public int getStatusCode() { return 200; }
      public String getBody() { return body; }
    };
  }

  /**
   * Collects, in send order, the role names from each role message, each written as a list string
   * such as [admin, operator].
   */
  private static List<String> sentRoles()
  {
    List<String> l = new ArrayList<>();
    for (IMessage m : transport.getSentMessages())
      if (m.getOperationId().equals("niagaraRemoteSendRoles")) l.add(new JSONObject(m.getPayload()).getJSONArray("roles").toList().toString());
    return l;
  }

  @Test
  void heartbeatHandsFoxwssConnectionsToTheNetworkHelperAndKeepsTheEtag()
  {
    // Before any heartbeat there is no etag, so no If-None-Match is sent.
    assertNull(policy.getPayloadProperties().get("If-None-Match"));
    // Only the foxwss entry should produce a proxy; the plain fox entry for d-43 is ignored.
    reply = "{\"etag\":\"W/1\",\"connections\":[{\"type\":\"foxwss\",\"toDeviceId\":\"d-42\",\"status\":\"ENABLE\"},"
      + "{\"type\":\"fox\",\"toDeviceId\":\"d-43\",\"status\":\"ENABLE\"}]}";
    policy.execute();

    BNiagaraRemoteStation s = (BNiagaraRemoteStation)network.get("d$2d42");
    assertNull(network.get("d$2d43"));
    // The proxy connects to the registration host, and its credential uses the system id and the
    // station certificate, with the alias lowercased from StationCert to stationcert.
    assertEquals("ip:reg.example.net", s.getAddress().toString());
    BCertificateAliasCredential c = (BCertificateAliasCredential)s.getClientConnection().getCredentials();
    assertEquals("sys-5", c.getUsername());
    assertEquals("stationcert", c.getCertificateAlias());
    assertEquals("secret", c.getCertificatePassword().getValue());
    // The reply's etag is kept and sent as If-None-Match on later heartbeats.
    assertEquals("W/1", policy.getDeviceConnectionEtag());
    assertEquals("W/1", policy.getPayloadProperties().get("If-None-Match"));
  }

  @Test
  void trustMappingAndRolesSentAndResentOnRoleChanges()
  {
    BCloudAuthenticationScheme scheme = ((BAuthenticationService)Sys.getService(BAuthenticationService.TYPE))
      .getAuthenticationSchemes().getChildren(BCloudAuthenticationScheme.class)[0];
    BJwksTrustMapping m = (BJwksTrustMapping)scheme.getTrustManager().get("ncs$2dnnonr");
    // The issuer and JWKS endpoint are built from the registration host, and the audience is the
    // system id.
    assertEquals("https://reg.example.net/api/v1/accesstoken", m.getExpectedJwtIssuer());
    assertEquals("https://reg.example.net/api/v1/accesstoken/publicKey", m.getJwksEndpoint());
    assertEquals("sys-5", m.getExpectedJwtAudience());

    int before = sentRoles().size();
    ((BRole)roles.get("operator")).setEnabled(false);
    roles.add("viewer", new BRole());
    List<String> sent = sentRoles();
    // The first role message, sent at startup, lists enabled roles only, so the disabled guest is
    // absent.
    assertEquals("[admin, operator]", sent.get(0));
    // Each role change sends a new list: disabling operator sends [admin], and adding viewer sends
    // [admin, viewer].
    assertEquals(List.of("[admin]", "[admin, viewer]"), sent.subList(before, sent.size()));
  }

  @Test
  void stoppedPolicySendsNoRolesAndSendsThemAgainOnceRestarted()
  {
    // While the policy is stopped, adding and removing a role sends nothing; restarting sends the
    // list exactly once.
    policy.stopTree();
    int before = sentRoles().size();
    roles.add("contractor", new BRole());
    roles.remove("contractor");
    int whileStopped = sentRoles().size();
    policy.startTree();
    assertEquals(before, whileStopped);
    assertEquals(before + 1, sentRoles().size());
  }
}
