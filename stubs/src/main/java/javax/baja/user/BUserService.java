// Stand-in for the host framework (not available here): the station's user service, holding its users (and prototypes under userTypes).
package javax.baja.user;

import javax.baja.sys.*;

public class BUserService extends BAbstractService
{
  public BUser getUser(String name) { BValue v = get(name); return v instanceof BUser ? (BUser)v : null; }
  public BUser[] getUsers() { return getChildren(BUser.class); }
  /** Whether the user may log in now: an enabled user. */
  public boolean canLogin(BUser user) { return user.getEnabled(); }
  public boolean checkSuperuser(BUser user) { return user.getPermissions().isSuperUser(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserService.class);
}
