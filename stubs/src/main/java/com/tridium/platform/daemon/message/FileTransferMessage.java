// Stand-in for the host framework (not available here): a set of files sent to the platform daemon
// in one transfer, each encrypted with the transfer's one-time key.
package com.tridium.platform.daemon.message;

import com.tridium.nre.security.PBEEncodingKey;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.baja.file.FilePath;

public class FileTransferMessage extends XmlResponseMessage
{
  public FileTransferMessage(PBEEncodingKey key) { this.key = key; }

  /** Queues the stream's content, encrypted, to be written to path on the host. */
  public void addPBEEncryptedElement(InputStream in, FilePath path) throws IOException
  {
    elements.add(new Element(path, key.encrypt(in).readAllBytes()));
  }

  public List<Element> getElements() { return elements; }
  public PBEEncodingKey getKey() { return key; }
  public String getMessageString() { return "platform?fileTransfer=" + elements.size(); }
  public boolean isStateChangeMessage() { return true; }

  public static final class Element
  {
    Element(FilePath path, byte[] encrypted) { this.path = path; this.encrypted = encrypted; }
    public final FilePath path;
    public final byte[] encrypted;
  }

  private final PBEEncodingKey key;
  private final List<Element> elements = new ArrayList<>();
}
