// Stand-in for the host framework (not available here): the context of a call (facets, user, language).
package javax.baja.sys;

import javax.baja.user.BUser;

public interface Context
{
  Context NULL = new BasicContext();
  Context commit = new BasicContext();
  Context decoding = new BasicContext();
  Context copying = new BasicContext();
  Context encoding = new BasicContext();

  default BFacets getFacets() { return BFacets.NULL; }
  default BObject getFacet(String name) { return getFacets().get(name); }
  default String getLanguage() { return Sys.getLanguage(); }
  default BUser getUser() { return null; }
  default Context getBase() { return null; }
}
