// Stand-in for the host framework (not available here): writes fox message data.
package com.tridium.fox.message;

import java.io.*;

public class MessageWriter extends DataOutputStream
{
  public MessageWriter(OutputStream out) { super(out); }
}
