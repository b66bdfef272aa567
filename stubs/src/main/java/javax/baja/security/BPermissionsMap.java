// Stand-in for the host framework (not available here): a user's permissions per category; "super" for a super user.
package javax.baja.security;

import javax.baja.sys.*;

public final class BPermissionsMap extends BSimple
{
  public static BPermissionsMap make(String s) { return s.trim().equals("super") ? SUPER_USER : new BPermissionsMap(s.trim()); }
  private BPermissionsMap(String s) { this.s = s; }

  public boolean isSuperUser() { return s.equals("super"); }
  /** The user's permissions on an object: all for a super user, else those the map names (as BPermissions does: "rw"); the stand-in's objects have no categories. */
  public BPermissions getPermissions() { return isSuperUser() ? BPermissions.all : BPermissions.make(s); }

  public String encodeToString() { return s; }
  public BObject decodeFromString(String v) { return make(v); }

  public static final BPermissionsMap SUPER_USER = new BPermissionsMap("super");
  public static final BPermissionsMap NULL = new BPermissionsMap("");
  public static final BPermissionsMap DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissionsMap.class);
  private final String s;
}
