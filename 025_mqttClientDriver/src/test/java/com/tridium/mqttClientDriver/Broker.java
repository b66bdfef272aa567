/*
 * Runs a mosquitto broker process for the MQTT tests, writing its config, certificates and log
 * into a given directory. The constructor picks a free loopback port; start writes a config with a
 * plain listener on it and, when every openssl step succeeds and 8883 is free, a second TLS
 * listener that requires client certificates, then launches the process and polls the plain port
 * until it answers. stop ends the process so start can be called again on the same port. client
 * connects a Paho client to the plain listener that queues each message as "topic=payload".
 */
package com.tridium.mqttClientDriver;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import org.eclipse.paho.client.mqttv3.*;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/** A mosquitto broker of the test on loopback: plain on a free port, TLS with client certificates on 8883. */
class Broker
{
  final Path dir;
  final int port;
  boolean tls;
  private Process process;

  Broker(Path dir) throws IOException
  {
    this.dir = dir;
    // Binding to port 0 lets the system choose an unused port; it is kept in the final field and
    // reused on every restart.
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { port = s.getLocalPort(); }
  }

  /** Started, or false when mosquitto can't run here. */
  boolean start() throws Exception
  {
    String conf = "user " + System.getProperty("user.name") + "\nallow_anonymous true\nlistener " + port + " 127.0.0.1\n";
    // tls stays false when any openssl step fails or 8883 is taken, and the TLS tests check this
    // field before running.
    tls = makeCertificates() && isFree(8883);
    if (tls)
      conf += "listener 8883 127.0.0.1\ncafile " + dir.resolve("ca.pem") + "\ncertfile " + dir.resolve("server.pem") +
              "\nkeyfile " + dir.resolve("server.key") + "\nrequire_certificate true\n";
    Files.write(dir.resolve("mosquitto.conf"), conf.getBytes());
    // An IOException here, as when no mosquitto executable can be started, makes start return
    // false so callers can skip their tests.
    try { process = new ProcessBuilder("mosquitto", "-c", dir.resolve("mosquitto.conf").toString()).redirectErrorStream(true).redirectOutput(dir.resolve("mosquitto.log").toFile()).start(); }
    catch (IOException e) { return false; }
    // Polls up to 50 times at 100 ms, about five seconds, returning false early if the process
    // exits and true on the first accepted connection to the plain port.
    for (int i = 0; i < 50; i++)
    {
      if (!process.isAlive()) return false;
      try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) { return true; }
      catch (IOException e) { Thread.sleep(100); }
    }
    return false;
  }

  void stop() throws InterruptedException
  {
    if (process == null) return;
    process.destroy();
    process.waitFor(5, TimeUnit.SECONDS);
    // Clearing the field makes a second stop return at once.
    process = null;
  }

  /** A test client of its own on the plain listener. */
  MqttClient client(BlockingQueue<String> received) throws MqttException
  {
    MqttClient c = new MqttClient("tcp://127.0.0.1:" + port, MqttClient.generateClientId(), new MemoryPersistence());
    c.setCallback(new MqttCallback()
    {
      public void connectionLost(Throwable t) {}
      // The payload bytes are decoded with the platform default charset.
      public void messageArrived(String topic, MqttMessage m) { received.add(topic + "=" + new String(m.getPayload())); }
      public void deliveryComplete(IMqttDeliveryToken t) {}
    });
    c.connect();
    return c;
  }

  private static boolean isFree(int p)
  {
    try (ServerSocket s = new ServerSocket(p, 1, InetAddress.getLoopbackAddress())) { return true; }
    catch (IOException e) { return false; }
  }

  /** A CA, the broker's certificate (localhost) and a client key and certificate in keystore.p12 (alias awsclient, password secret). */
  private boolean makeCertificates()
  {
    String[][] steps = {
      { "openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", "ca.key", "-out", "ca.pem", "-days", "1", "-subj", "/CN=Test CA" },
      { "openssl", "req", "-newkey", "rsa:2048", "-nodes", "-keyout", "server.key", "-out", "server.csr", "-subj", "/CN=localhost" },
      { "sh", "-c", "printf 'subjectAltName=DNS:localhost,IP:127.0.0.1' > san.ext && openssl x509 -req -in server.csr -CA ca.pem -CAkey ca.key -CAcreateserial -out server.pem -days 1 -extfile san.ext" },
      { "openssl", "req", "-newkey", "rsa:2048", "-nodes", "-keyout", "client.key", "-out", "client.csr", "-subj", "/CN=awsclient" },
      { "openssl", "x509", "-req", "-in", "client.csr", "-CA", "ca.pem", "-CAkey", "ca.key", "-CAcreateserial", "-out", "client.pem", "-days", "1" },
      { "openssl", "pkcs12", "-export", "-in", "client.pem", "-inkey", "client.key", "-name", "awsclient", "-out", "keystore.p12", "-passout", "pass:secret" } };
    try
    {
      // Each step runs in dir, so the relative file names in the commands resolve there; the first
      // nonzero exit stops the chain with false, and each step overwrites openssl.log with its
      // output.
      for (String[] s : steps)
        if (new ProcessBuilder(s).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("openssl.log").toFile()).start().waitFor() != 0) return false;
      return true;
    }
    catch (Exception e) { return false; }
  }
}
