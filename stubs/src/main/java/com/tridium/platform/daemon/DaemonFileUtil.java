// Stand-in for the host framework (not available here): sends a file transfer to a platform daemon.
package com.tridium.platform.daemon;

import com.tridium.platform.daemon.message.FileTransferMessage;

public final class DaemonFileUtil
{
  /** Sends the transfer; true when the daemon wrote every file. The progress argument is not used here. */
  public static boolean transfer(BDaemonSession session, FileTransferMessage message, Object progress) throws Exception
  {
    return session.daemon().receive(message);
  }
  private DaemonFileUtil() {}
}
