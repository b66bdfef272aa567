// Stand-in for the export-tags host module (not available here): a join failure, its text from
// the exportTags lexicon.
package com.tridium.exporttags.util;

import javax.baja.util.Lexicon;

public class ExportTagException extends Exception
{
  public ExportTagException(String key) { super(Lexicon.make("exportTags").getText(key)); }
  public ExportTagException(String key, String[] args) { super(Lexicon.make("exportTags").getText(key, (Object[])args)); }
  public ExportTagException(String key, String detail, Throwable cause) { super(Lexicon.make("exportTags").getText(key, detail), cause); }
}
