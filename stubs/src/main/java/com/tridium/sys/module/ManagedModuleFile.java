// Stand-in for the host framework (not available here): a module jar the module manager knows.
package com.tridium.sys.module;

import javax.baja.xml.XElem;

public interface ManagedModuleFile
{
  String getModuleName();
  String getModulePartName();
  /** The module's META-INF/module.xml. */
  XElem getManifest();
}
