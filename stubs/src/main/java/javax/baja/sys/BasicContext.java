// Stand-in for the host framework (not available here): a context that carries facets and a user.
package javax.baja.sys;

import javax.baja.user.BUser;

public class BasicContext implements Context
{
  public BasicContext() { this(null, null, null); }
  public BasicContext(BFacets facets) { this(null, null, facets); }
  public BasicContext(Context base, BFacets facets) { this(base, base == null ? null : base.getUser(), facets); }
  public BasicContext(BUser user) { this(null, user, null); }
  /**
   * The language argument is dropped here, so getLanguage still gives Sys.getLanguage(); Niagara's
   * BasicContext keeps and returns the given language.
   */
  public BasicContext(BUser user, String language) { this(null, user, null); }
  public BasicContext(Context base, BUser user, BFacets facets) { this.base = base; this.user = user; this.facets = facets; }

  public BFacets getFacets()
  {
    if (facets != null) return facets;
    return base == null ? BFacets.NULL : base.getFacets();
  }
  public BUser getUser() { return user; }
  public Context getBase() { return base; }

  private final Context base;
  private final BUser user;
  private final BFacets facets;
}
