// Stand-in for the host framework (not available here): an error a fox server reports, with its
// lexicon module and key.
package com.tridium.fox.sys;

import javax.baja.sys.LocalizableRuntimeException;

public class LocalizableServerException extends LocalizableRuntimeException
{
  public LocalizableServerException(String module, String key)
  {
    super(module, key);
    this.module = module;
    this.key = key;
  }

  public String getLexiconModule() { return module; }
  public String getLexiconKey() { return key; }

  private final String module;
  private final String key;
}
