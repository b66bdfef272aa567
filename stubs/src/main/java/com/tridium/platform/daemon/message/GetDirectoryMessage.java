// Stand-in for the host framework (not available here): asks the platform daemon for a directory of
// the host: its absolute path and, if asked, its files and sub directories.
package com.tridium.platform.daemon.message;

import com.tridium.net.HttpUtil;
import javax.baja.file.BFileSpace;
import javax.baja.file.FilePath;

public class GetDirectoryMessage extends XmlResponseMessage
{
  public GetDirectoryMessage(FilePath dir, boolean listFiles, boolean listDirs, boolean absolutePath, BFileSpace space)
  {
    this.query = "platform?getDirectory=" + HttpUtil.encodeUrl(dir.getBody()) + "&files=" + listFiles
      + "&dirs=" + listDirs + "&absolute=" + absolutePath;
  }
  public String getMessageString() { return query; }
  private final String query;
}
