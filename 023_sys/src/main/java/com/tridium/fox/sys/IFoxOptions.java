/*
 * Declares option loaders for the fox-over-WebSocket port and a fallback flag.
 */
package com.tridium.fox.sys;

public interface IFoxOptions
{
  int loadPreferredFoxOverWebsocketPort();
  
  boolean loadFoxOverWebsocketIfFoxOrFoxsFails();
}
