// Stand-in for the host framework (not available here): a remote station as a query validator sees it.
package com.tridium.fox.sys;

public interface NiagaraStation
{
  String getStationName();
}
