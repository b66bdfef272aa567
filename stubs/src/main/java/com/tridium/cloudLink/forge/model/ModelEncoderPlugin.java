// Stand-in for the cloud-connector host module (not available here): where a model export is
// written, and the key (cloud id) of the record being written.
package com.tridium.cloudLink.forge.model;

import java.io.OutputStream;

public class ModelEncoderPlugin
{
  public ModelEncoderPlugin(OutputStream out) { this.out = out; }
  public void key(String key) { this.key = key; }
  public String getKey() { return key; }
  public OutputStream getOutputStream() { return out; }
  private final OutputStream out;
  private String key;
}
