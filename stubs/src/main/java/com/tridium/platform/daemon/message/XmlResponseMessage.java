// Stand-in for the host framework (not available here): a request to a platform daemon servlet,
// written as "<servlet>?<query>", whose reply is an XML document.
package com.tridium.platform.daemon.message;

public abstract class XmlResponseMessage
{
  public abstract String getMessageString();

  /** True for a request that changes the daemon's state. */
  public boolean isStateChangeMessage() { return false; }

  public String toString() { return getMessageString(); }
}
