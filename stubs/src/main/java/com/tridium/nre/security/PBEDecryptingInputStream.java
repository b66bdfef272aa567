// Stand-in for the host framework (not available here): reads a stream encrypted with a PBEEncodingKey.
package com.tridium.nre.security;

import java.io.FilterInputStream;
import java.io.InputStream;

public class PBEDecryptingInputStream extends FilterInputStream
{
  public PBEDecryptingInputStream(InputStream in, PBEEncodingKey key) { super(key.decrypt(in)); }
}
