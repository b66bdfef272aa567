// Stand-in for the host framework (not available here): reads fox message data.
package com.tridium.fox.message;

import java.io.*;

public class MessageReader extends DataInputStream
{
  public MessageReader(InputStream in) { super(in); }
}
