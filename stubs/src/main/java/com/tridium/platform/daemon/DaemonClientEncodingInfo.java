// Stand-in for the host framework (not available here): sets up encrypted file transfers with a daemon.
package com.tridium.platform.daemon;

import com.tridium.nre.security.PBEEncodingKey;
import com.tridium.platform.daemon.message.FileTransferMessage;

public final class DaemonClientEncodingInfo
{
  public static FileTransferMessage makeMessage(BDaemonSession session, PBEEncodingKey key) { return new FileTransferMessage(key); }
  private DaemonClientEncodingInfo() {}
}
