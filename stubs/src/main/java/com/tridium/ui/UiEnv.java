// Stand-in for the host framework (not available here): the desktop UI environment, which makes
// the platform's choosers.
package com.tridium.ui;

import javax.baja.ui.BWidget;
import javax.baja.ui.file.*;

public class UiEnv
{
  public static UiEnv get() { return INSTANCE; }

  public BDirectoryChooser makeDirectoryChooser(BWidget owner) { return BDirectoryChooser.make(owner); }
  public BFileChooser makeFileChooser(BWidget owner) { return BFileChooser.makeOpen(owner); }

  private static final UiEnv INSTANCE = new UiEnv();
  private UiEnv() {}
}
