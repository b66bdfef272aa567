// Stand-in for the host framework (not available here): a one-time key that encrypts files passed
// between a client and a platform daemon (AES in counter mode with a random key).
package com.tridium.nre.security;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PBEEncodingKey implements AutoCloseable
{
  public static PBEEncodingKey random()
  {
    SecureRandom r = new SecureRandom();
    byte[] k = new byte[16], iv = new byte[16];
    r.nextBytes(k);
    r.nextBytes(iv);
    return new PBEEncodingKey(k, iv);
  }

  private PBEEncodingKey(byte[] key, byte[] iv) { this.key = key; this.iv = iv; }

  /** The stream read through this key, encrypted. */
  public InputStream encrypt(InputStream in) { return new CipherInputStream(in, cipher(Cipher.ENCRYPT_MODE)); }

  /** The stream read through this key, decrypted. */
  public InputStream decrypt(InputStream in) { return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE)); }

  private Cipher cipher(int mode)
  {
    if (closed) throw new IllegalStateException("key closed");
    try
    {
      Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
      c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
      return c;
    }
    catch (Exception e) { throw new IllegalStateException(e); }
  }

  /** Wipes the key. */
  public void close() { Arrays.fill(key, (byte)0); closed = true; }

  private final byte[] key;
  private final byte[] iv;
  private boolean closed;
}
