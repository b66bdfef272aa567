// Stand-in for the host framework (not available here): the station's certificate manager: its key store
// (PKCS12: the station's keys and certificates, by alias) and the certificates it trusts (PEM),
// files under the station home unless given absolute; it makes the TLS sockets of clients.
package com.tridium.platcrypto.core;

import java.io.*;
import java.security.*;
import java.security.cert.*;
import javax.net.SocketFactory;
import javax.net.ssl.*;
import javax.baja.nre.security.ClientTlsParameters;
import javax.baja.sys.*;

public class BCertManagerService extends BAbstractService
{
  public static final Property keyStore = newProperty(0, "security/keystore.p12", null);
  public static final Property trustStore = newProperty(0, "security/trusted.pem", null);
  public String getKeyStore() { return getString(keyStore); }
  public void setKeyStore(String v) { setString(keyStore, v); }
  public String getTrustStore() { return getString(trustStore); }
  public void setTrustStore(String v) { setString(trustStore, v); }

  /** A socket factory for TLS client connections with the key and certificate of the alias (none: no client certificate). */
  public SocketFactory getClientSocketFactory(ClientTlsParameters p) throws Exception
  {
    KeyManager[] kms = null;
    if (p.getAlias() != null && !p.getAlias().isEmpty())
    {
      char[] pass = p.getKeyPassphrase() == null ? new char[0] : p.getKeyPassphrase();
      KeyStore all = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(file(getKeyStore()))) { all.load(in, pass); }
      if (!all.isKeyEntry(p.getAlias())) throw new KeyStoreException("No key with alias " + p.getAlias());
      KeyStore one = KeyStore.getInstance("PKCS12");
      one.load(null, null);
      one.setKeyEntry(p.getAlias(), all.getKey(p.getAlias(), pass), pass, all.getCertificateChain(p.getAlias()));
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(one, pass);
      kms = kmf.getKeyManagers();
    }
    TrustManager[] tms = null;
    File trusted = file(getTrustStore());
    if (trusted.isFile())
    {
      KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
      ts.load(null, null);
      int i = 0;
      try (InputStream in = new FileInputStream(trusted))
      {
        for (java.security.cert.Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(in)) ts.setCertificateEntry("trusted" + i++, c);
      }
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(ts);
      tms = tmf.getTrustManagers();
    }
    SSLContext ctx = SSLContext.getInstance(p.getProtocol());
    ctx.init(kms, tms, null);
    return ctx.getSocketFactory();
  }

  private static File file(String path)
  {
    File f = new File(path);
    return f.isAbsolute() ? f : new File(Sys.getStationHome(), path);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertManagerService.class);
}
