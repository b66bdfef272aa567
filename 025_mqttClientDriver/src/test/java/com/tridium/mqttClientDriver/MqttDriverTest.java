/*
 * Tests the MQTT driver against the loopback Broker, using one station holding a certificate
 * manager service pointed at the generated keystore and CA file, plus a network to which each test
 * adds its own devices. A failed broker start does not stop setup; tests needing the broker are
 * skipped through assumeTrue on started, and the TLS ones also on broker.tls. A separate Paho
 * tester client publishes to topics and queues what it receives in the shared received queue.
 * Devices carry string points whose proxy extensions are BTestSubscriber, so each message
 * delivered to a point lands in that point's got queue.
 */
package com.tridium.mqttClientDriver;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import com.amazonaws.services.iot.client.AWSIotMqttClient;
import com.amazonaws.services.iot.client.AWSIotTimeoutException;
import com.tridium.mqttClientDriver.authenticator.aws.BAwsMqttAuthenticator;
import com.tridium.mqttClientDriver.clients.aws.MqttClientAwsIoT;
import com.tridium.mqttClientDriver.clients.INiagaraMessage;
import com.tridium.mqttClientDriver.proxyExt.subscribers.BMqttClientAbstractSubscriberPoint;
import com.tridium.mqttClientDriver.util.BMqttConnectionType;
import com.tridium.platcrypto.core.BCertManagerService;
import javax.baja.control.BStringPoint;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.security.BPassword;
import javax.baja.sys.*;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MqttDriverTest
{
  /** A subscriber point of the test: it keeps what reaches saveValueToPoint. */
  @NiagaraType
  public static class BTestSubscriber extends BMqttClientAbstractSubscriberPoint
  {
    final BlockingQueue<String> got = new LinkedBlockingQueue<>();
    /**
     * Stores the same "topic=payload" form as the tester client, so either queue can be compared
     * with one string.
     */
    public void saveValueToPoint(INiagaraMessage m) { got.add(m.getTopic() + "=" + new String(m.getPayload())); }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BTestSubscriber.class);
  }

  /**
   * Shared by all tests; it holds the broker's config, log and certificates.
   */
  @TempDir static Path dir;
  static Broker broker;
  static boolean started;
  /**
   * The station and network are static and shared, so each test adds its devices under a name no
   * other test uses.
   */
  static BStation station = new BStation();
  static BAbstractMqttDriverNetwork net = new BAbstractMqttDriverNetwork();
  static final BlockingQueue<String> received = new LinkedBlockingQueue<>();
  static MqttClient tester;

  @BeforeAll static void boot() throws Exception
  {
    broker = new Broker(dir);
    started = broker.start();
    // tester stays null when the broker did not start; each test that uses it first assumes
    // started.
    if (started) tester = broker.client(received);
    BServiceContainer services = new BServiceContainer();
    station.add("Services", services);
    BCertManagerService certs = new BCertManagerService();
    // These are the files makeCertificates writes into the same directory.
    certs.setKeyStore(dir.resolve("keystore.p12").toString());
    certs.setTrustStore(dir.resolve("ca.pem").toString());
    services.add("CertManagerService", certs);
    station.add("MqttNetwork", net);
    Sys.setStation(station);
    station.startTree();
  }

  @AfterAll static void stop() throws Exception
  {
    station.stopTree();
    Sys.setStation(null);
    // tester may be null when the broker never started.
    if (tester != null && tester.isConnected()) tester.disconnect();
    if (broker != null) broker.stop();
  }

  static void waitFor(BooleanSupplier c) throws InterruptedException
  {
    // Polls up to 100 times at 100 ms, about ten seconds, then asserts the condition once more so
    // a timeout fails the test.
    for (int i = 0; i < 100 && !c.getAsBoolean(); i++) Thread.sleep(100);
    assertTrue(c.getAsBoolean());
  }

  static BAbstractMqttDriverDevice driverDevice(String name, String... topics)
  {
    BAbstractMqttDriverDevice d = new BAbstractMqttDriverDevice();
    // Points the device at the broker's plain listener with no credentials; topics become points
    // p0, p1 and so on in the given order, as sub reads them back.
    d.setBrokerIpAddress("localhost");
    d.setBrokerPort(broker.port);
    d.setConnectionType(BMqttConnectionType.Anonymous);
    net.add(name, d);
    for (int i = 0; i < topics.length; i++) d.getPoints().add("p" + i, point(topics[i]));
    return d;
  }

  static BStringPoint point(String topic)
  {
    BStringPoint p = new BStringPoint();
    BTestSubscriber s = new BTestSubscriber();
    s.setTopic(topic);
    p.setProxyExt(s);
    return p;
  }

  /**
   * Reaches subscriber i through the device's "points" slot and point "p" + i, the names
   * driverDevice gives.
   */
  static BTestSubscriber sub(BComponent device, int i) { return (BTestSubscriber)((BStringPoint)((BComponent)device.get("points")).get("p" + i)).getProxyExt(); }

  @Test void driverDeviceConnectsPingsDisconnectsAndReconnects() throws Exception
  {
    assumeTrue(started, "mosquitto can't run here");
    BAbstractMqttDriverDevice d = driverDevice("d1");
    d.connect();
    assertTrue(d.isClientConnectedToBroker());
    assertEquals("Connected", d.getStatusMessage());
    // The broker address is expected to turn read-only while connected and writable again after
    // disconnect.
    assertTrue(Flags.isReadonly(d, BAbstractMqttDriverDevice.brokerIpAddress));
    d.ping();
    assertFalse(d.getStatus().isDown());

    d.disconnect();
    assertFalse(d.isClientConnectedToBroker());
    assertTrue(d.getStatus().isDown());
    assertFalse(Flags.isReadonly(d, BAbstractMqttDriverDevice.brokerIpAddress));

    d.connect();
    // Stopping the broker under a connected device must drive its status down; after the restart
    // the old tester connection is gone, so a new one replaces it for later tests, and ping alone
    // must bring the device back.
    broker.stop();
    waitFor(() -> d.getStatus().isDown());
    assertTrue(broker.start());
    tester = broker.client(received);
    d.ping();
    assertTrue(d.isClientConnectedToBroker());
    assertFalse(d.getStatus().isDown());
  }

  @Test void pingThatReconnectsShowsTheConnectedStatus() throws Exception
  {
    assumeTrue(started, "mosquitto can't run here");
    BAbstractMqttDriverDevice d = driverDevice("d4");
    d.connect();
    d.disconnect();
    // A ping on a disconnected device reconnects it, and leaves a status message different from
    // the one connect sets.
    d.ping();
    assertTrue(d.isClientConnectedToBroker());
    assertEquals("Connected to the broker", d.getStatusMessage());
  }

  @Test void bulkSubscribe_messageReachesSubscriberPoint() throws Exception
  {
    assumeTrue(started, "mosquitto can't run here");
    // The third topic holds the single-level wildcard +, so "site/d2/x/t2" reaches point 2;
    // nothing is published to t0, so point 0 stays empty.
    BAbstractMqttDriverDevice d = driverDevice("d2", "site/d2/t0", "site/d2/t1", "site/d2/+/t2");
    d.connect();
    d.subscribeAll();
    assertTrue(sub(d, 1).getSubscribeOnStart());
    // Only bit 0 of the topic flags is checked: set after subscribing, cleared after
    // unsubscribing.
    assertEquals(1, sub(d, 1).getFlagsOfTopic() & 1);

    tester.publish("site/d2/t1", "21.5".getBytes(), 1, false);
    tester.publish("site/d2/x/t2", "on".getBytes(), 1, false);
    assertEquals("site/d2/t1=21.5", sub(d, 1).got.poll(5, TimeUnit.SECONDS));
    assertEquals("site/d2/x/t2=on", sub(d, 2).got.poll(5, TimeUnit.SECONDS));
    assertTrue(sub(d, 0).got.isEmpty());

    d.unsubscribeAll();
    assertFalse(sub(d, 1).getSubscribeOnStart());
    assertEquals(0, sub(d, 1).getFlagsOfTopic() & 1);
    tester.publish("site/d2/t1", "22".getBytes(), 1, false);
    // Half a second with nothing arriving shows the unsubscribe reached the broker.
    assertNull(sub(d, 1).got.poll(500, TimeUnit.MILLISECONDS));
  }

  @Test void subscriberPointSubscribeUnsubscribeAndErrors() throws Exception
  {
    assumeTrue(started, "mosquitto can't run here");
    // Point 1 has an empty topic and point 2 repeats point 0's topic, giving the two fault causes
    // checked below.
    BAbstractMqttDriverDevice d = driverDevice("d3", "site/d3/a", "", "site/d3/a");
    d.connect();
    sub(d, 0).subscribe();
    assertTrue(sub(d, 0).getStatus().isOk());
    tester.publish("site/d3/a", "1".getBytes(), 1, false);
    assertEquals("site/d3/a=1", sub(d, 0).got.poll(5, TimeUnit.SECONDS));

    sub(d, 1).subscribe();
    assertEquals("Cannot subscribe: the topic is empty", sub(d, 1).getFaultCause());
    // Point 2 is refused because the device's client already holds point 0's subscription to the
    // same topic.
    sub(d, 2).subscribe();
    assertEquals("The client is already subscribed to this topic", sub(d, 2).getFaultCause());

    sub(d, 0).unsubscribe();
    assertFalse(sub(d, 0).getSubscribeOnStart());
    assertEquals(0, sub(d, 0).getFlagsOfTopic() & 1);
    tester.publish("site/d3/a", "2".getBytes(), 1, false);
    assertNull(sub(d, 0).got.poll(500, TimeUnit.MILLISECONDS));
  }

  /** A device with an AWS IoT authenticator for the endpoint and client id, not yet on the network. */
  static BAbstractMqttDevice awsDevice(String endpoint, String clientId, int connectionTimeout)
  {
    BAwsMqttAuthenticator a = new BAwsMqttAuthenticator();
    a.setBrokerEndpoint(endpoint);
    a.setClientID(clientId);
    BAbstractMqttDevice d = new BAbstractMqttDevice();
    d.setConnectionTimeout(connectionTimeout);
    // Tests read the authenticator back from this slot name.
    d.add("authenticator", a);
    return d;
  }

  /** The AWS IoT client's private field of that name. */
  static Object field(MqttClientAwsIoT c, String name) throws ReflectiveOperationException
  {
    // getDeclaredField only finds fields declared by MqttClientAwsIoT itself; setAccessible lets
    // the test read a private one.
    Field f = MqttClientAwsIoT.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(c);
  }

  @Test void awsAuthenticatorMovesTheOldAliasOnce()
  {
    BAwsMqttAuthenticator a = new BAwsMqttAuthenticator();
    // The alias is set on the old property before the device joins the running network; joining
    // moves it into the alias-and-password struct with the client certificate purpose facet, and a
    // new alias set there then survives a stop and restart, so the move does not repeat.
    a.setCertificateAlias("legacy");
    BAbstractMqttDevice d = new BAbstractMqttDevice();
    d.add("authenticator", a);
    net.add("aws0", d);
    assertEquals("legacy", a.getCertificateAliasAndPassword().getAlias());
    assertEquals("CLIENT_CERT", a.getCertificateAliasAndPassword().getSlotFacets(BCertificateAliasAndPassword.alias).get("purposeId").toString());
    a.getCertificateAliasAndPassword().setAlias("renewed");
    a.stopTree();
    a.startTree();
    assertEquals("renewed", a.getCertificateAliasAndPassword().getAlias());
  }

  @Test void awsIotConnectToNoBrokerEndsInTheConnectionTimeoutAndSetsNoWillWithLwtOff() throws Exception
  {
    BAbstractMqttDevice d = awsDevice("127.0.0.2", "aws2", 1); // loopback, where no broker listens
    BAwsMqttAuthenticator a = (BAwsMqttAuthenticator)d.get("authenticator");
    d.setTopicForLWT("aws/will");
    net.add("aws2", d);
    MqttClientAwsIoT c = new MqttClientAwsIoT(a);
    // assertTimeoutPreemptively runs connect on another thread and aborts it after 20 seconds, so
    // a hang fails the test instead of blocking the run; the expected outcome is the SDK's own
    // timeout from the device's connection timeout of 1.
    assertTimeoutPreemptively(Duration.ofSeconds(20), () -> assertThrows(AWSIotTimeoutException.class, c::connect));
    // A LWT topic is set, yet the SDK client built for the connect carries no will message.
    assertNull(((AWSIotMqttClient)field(c, "awsIotMqttClient")).getWillMessage());
  }

  @Test void awsIotClientOverTlsWithClientCertificate() throws Exception
  {
    assumeTrue(started && broker.tls, "mosquitto with TLS on 8883 can't run here");
    BAbstractMqttDevice d = awsDevice("localhost", "aws1", 10);
    BAwsMqttAuthenticator a = (BAwsMqttAuthenticator)d.get("authenticator");
    d.getPoints().add("p0", point("aws/in"));
    // Subscribe-on-start is set before the device joins, so the subscription follows the connect;
    // the test waits for flag bit 0 before publishing.
    sub(d, 0).setSubscribeOnStart(true);
    net.add("aws1", d);
    // set once started: the start moves the (empty) old alias into this property
    a.setCertificateAliasAndPassword(new BCertificateAliasAndPassword("awsclient", BPassword.make("secret")));

    d.connect();
    assertTrue(d.isClientConnectedToBroker());
    assertTrue(Flags.isReadonly(a, BAwsMqttAuthenticator.brokerEndpoint));
    waitFor(() -> (sub(d, 0).getFlagsOfTopic() & 1) == 1);
    // Published as retained, so the message still reaches the point if it arrives at the broker
    // before the subscription does.
    tester.publish("aws/in", "42".getBytes(), 1, true);
    // The device's status message becomes the failure text if nothing arrives.
    assertEquals("aws/in=42", sub(d, 0).got.poll(10, TimeUnit.SECONDS), d.getStatusMessage());

    tester.subscribe("aws/out", 1);
    // Connecting an already connected device hands back its client; publish gives a future that
    // completes with the topic, and the tester then receives the payload.
    assertEquals("aws/out", a.connect(d).publish("aws/out", 1, "hello", false).get(5, TimeUnit.SECONDS));
    assertEquals("aws/out=hello", received.poll(5, TimeUnit.SECONDS));

    d.disconnect();
    assertFalse(d.isClientConnectedToBroker());
  }

  @Test void awsIotConnectAfterADropReleasesTheOldClientAndPool() throws Exception
  {
    assumeTrue(started && broker.tls, "mosquitto with TLS on 8883 can't run here");
    BAbstractMqttDevice d = awsDevice("localhost", "aws3", 10);
    BAwsMqttAuthenticator a = (BAwsMqttAuthenticator)d.get("authenticator");
    net.add("aws3", d);
    a.setCertificateAliasAndPassword(new BCertificateAliasAndPassword("awsclient", BPassword.make("secret")));
    MqttClientAwsIoT c = (MqttClientAwsIoT)a.connect(d);
    // The client's executor and SDK client are kept so the test can check that the failed
    // reconnect released them.
    ThreadPoolExecutor old = (ThreadPoolExecutor)field(c, "executorService");
    AWSIotMqttClient oldSdk = (AWSIotMqttClient)field(c, "awsIotMqttClient");

    broker.stop();
    waitFor(() -> !c.isConnected());
    d.setConnectionTimeout(1);
    // With the broker down and a timeout of 1, reconnecting fails, yet by then the old pool is
    // shut down and the old SDK client has no execution service.
    assertThrows(AWSIotTimeoutException.class, () -> a.connect(d));
    assertTrue(old.isShutdown());
    assertNull(oldSdk.getExecutionService());

    assertTrue(broker.start() && broker.tls);
    tester = broker.client(received);
    d.setConnectionTimeout(10);
    // Once the broker is back, connect returns the same wrapper object, connected again.
    assertSame(c, a.connect(d));
    assertTrue(c.isConnected());
    c.disconnect();
  }
}
