// Stand-in for the host framework (not available here): a secret text value (shown masked).
package javax.baja.security;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPassword extends BSimple
{
  public static BPassword make(String value) { return value == null || value.isEmpty() ? DEFAULT : new BPassword(value); }
  private BPassword(String value) { this.value = value; }

  /** The secret itself. */
  public String getValue() { return value; }
  public boolean isDefault() { return value.isEmpty(); }
  /** The secret as characters, to be closed (wiped) after use. */
  public com.tridium.nre.security.SecretChars getSecretChars() { return new com.tridium.nre.security.SecretChars(value.toCharArray()); }

  public String encodeToString() { return value; }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString(Context cx) { return value.isEmpty() ? "" : "********"; }

  public static final BPassword DEFAULT = new BPassword("");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPassword.class);

  private final String value;
}
