// Stand-in for the host framework (not available here): encodes a bog file's reversible
// passwords: its key source, the check value of an external pass phrase (SHA-256, hex) and the
// pass phrase when it is known in this session.
package com.tridium.nre.security.io;

import com.tridium.nre.security.EncryptionKeySource;
import java.nio.charset.StandardCharsets;
import java.security.*;
import javax.baja.security.BPassword;

public class BogPasswordObjectEncoder
{
  public BogPasswordObjectEncoder(EncryptionKeySource keySource, String check) { this.keySource = keySource; this.check = check; }

  public EncryptionKeySource getKeySource() { return keySource; }
  public void setKeySource(EncryptionKeySource s) { keySource = s; }
  public BPassword getPassPhrase() { return passPhrase; }
  public String getCheck() { return check; }

  /** Uses the external pass phrase from now on. */
  public void setExternal(BPassword p) { keySource = EncryptionKeySource.external; check = check(p); passPhrase = p; }
  /** Unlocks with the pass phrase, when it is the file's. */
  public boolean unlock(BPassword p) { if (check == null || !check.equals(check(p))) return false; passPhrase = p; return true; }
  public boolean getUserPasswordsEncrypted() { return userPasswordsEncrypted; }
  public void setUserPasswordsEncrypted(boolean v) { userPasswordsEncrypted = v; }
  private boolean userPasswordsEncrypted = true;
  public void clear() { keySource = EncryptionKeySource.none; check = null; passPhrase = null; }

  public static String check(BPassword p)
  {
    try
    {
      byte[] d = MessageDigest.getInstance("SHA-256").digest(AccessController.doPrivileged((PrivilegedAction<String>)p::getValue).getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : d) sb.append(String.format("%02x", b));
      return sb.toString();
    }
    catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
  }

  private EncryptionKeySource keySource;
  private String check;
  private BPassword passPhrase;
}
