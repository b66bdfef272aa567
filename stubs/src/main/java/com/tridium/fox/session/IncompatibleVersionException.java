// Stand-in for the host framework (not available here): the other end speaks a fox version this one can't.
package com.tridium.fox.session;

public class IncompatibleVersionException extends java.io.IOException
{
  public IncompatibleVersionException(String msg) { super(msg); }
}
