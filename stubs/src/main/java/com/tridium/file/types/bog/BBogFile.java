// Stand-in for the host framework (not available here): a bog file (a station or component
// document, zipped or plain) read from another station: its name and bytes.
package com.tridium.file.types.bog;

import java.io.*;
import javax.baja.file.*;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BBogFile extends BObject implements BIFile
{
  public BBogFile(FilePath path, byte[] bytes) { this.path = path; this.bytes = bytes.clone(); }
  /** The bog file a store holds. */
  public BBogFile(BIFileStore store) throws IOException { this.path = store.getFilePath(); try (InputStream in = store.getInputStream()) { this.bytes = in.readAllBytes(); } }

  /** Decodes the file's component tree. */
  public javax.baja.space.BSpace open() throws Exception { return new BBogSpace((BComponent)new javax.baja.io.ValueDocDecoder(getInputStream()).decodeDocument()); }
  public void close() {}

  /**
   * The file's component tree, decoded once, with its password encoder: the key source and the
   * external pass phrase's check value are attributes keySource and passPhraseCheck of the
   * document's root element (no key source: none).
   */
  public synchronized BBogSpace getBogSpace()
  {
    if (space == null)
    {
      try { space = (BBogSpace)open(); } catch (Exception e) { throw new BajaRuntimeException(e.toString(), e); }
      String head = new String(bytes, 0, Math.min(bytes.length, 512), java.nio.charset.StandardCharsets.UTF_8);
      java.util.regex.Matcher k = java.util.regex.Pattern.compile("keySource=\"(\\w+)\"").matcher(head);
      java.util.regex.Matcher c = java.util.regex.Pattern.compile("passPhraseCheck=\"(\\w+)\"").matcher(head);
      space.encoder = new com.tridium.nre.security.io.BogPasswordObjectEncoder(
        k.find() ? com.tridium.nre.security.EncryptionKeySource.valueOf(k.group(1)) : com.tridium.nre.security.EncryptionKeySource.none, c.find() ? c.group(1) : null);
    }
    return space;
  }
  private BBogSpace space;

  private com.tridium.nre.security.io.BogPasswordObjectEncoder encoder() { return getBogSpace().getBogPasswordObjectEncoder(); }
  /** Whether the external pass phrase is known (set or entered in this session). */
  public boolean isReversibleEncryptionPassPhraseAvailable() { return encoder().getPassPhrase() != null; }
  /** Encrypts with the new external pass phrase from now on. */
  public void updateReversibleEncryptionPassPhrase(javax.baja.security.BPassword p) { encoder().setExternal(p); }
  /** Enters the file's pass phrase; refused when it is not the file's. */
  public void setReversibleEncryptionPassPhrase(javax.baja.security.BPassword p) throws Exception
  {
    if (!encoder().unlock(p)) throw new Exception("incorrect pass phrase");
  }
  /** Sets a new pass phrase without knowing the old one. */
  public void forceChangeReversibleEncryptionPassPhrase(javax.baja.security.BPassword p) { encoder().setExternal(p); }
  /** Drops the pass phrase without knowing it: no key source left. */
  public void forceClearReversibleEncryptionPassPhrase() { encoder().clear(); }
  /** Keeps the users' passwords without reversible encryption. */
  public void removeEncryptionFromUserPasswords() { encoder().setUserPasswordsEncrypted(false); }
  /** Removes every user of the file's user services but the one, and sets its password. */
  public void removeAllUsersExceptFor(javax.baja.user.BUser user, javax.baja.security.BPassword password) throws Exception
  {
    for (javax.baja.user.BUserService us : com.tridium.util.CompUtil.getDescendants(getBogSpace().getRootComponent(), javax.baja.user.BUserService.class))
      for (javax.baja.user.BUser u : us.getUsers()) if (u != user) us.remove(u.getName());
    user.setAuthenticator(new javax.baja.security.BPasswordAuthenticator());
    ((javax.baja.security.BPasswordAuthenticator)user.getAuthenticator()).setPassword(password);
  }
  public String getFileName() { return path.getName(); }
  public String getExtension() { return "bog"; }
  public FilePath getFilePath() { return path; }
  public BOrd getOrd() { return BOrd.make(path.toString()); }
  public boolean isDirectory() { return false; }
  public boolean exists() { return true; }
  public long getSize() { return bytes.length; }
  public long getLastModified() { return 0; }
  public String getMimeType() { return "application/x-niagara-bog"; }
  public InputStream getInputStream() { return new ByteArrayInputStream(bytes); }
  public OutputStream getOutputStream() throws IOException { throw new IOException("read only: " + path); }
  public byte[] read() { return bytes.clone(); }
  public void write(byte[] content) throws IOException { throw new IOException("read only: " + path); }
  public void delete() throws IOException { throw new IOException("read only: " + path); }
  public File getLocalFile() { return null; }
  public BFileSpace getFileSpace() { return null; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBogFile.class);
  private final FilePath path;
  private final byte[] bytes;
}
