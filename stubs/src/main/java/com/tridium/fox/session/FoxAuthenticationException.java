// Stand-in for the host framework (not available here): a fox log-in was refused.
package com.tridium.fox.session;

public class FoxAuthenticationException extends java.io.IOException
{
  public FoxAuthenticationException(String msg) { super(msg); }
}
