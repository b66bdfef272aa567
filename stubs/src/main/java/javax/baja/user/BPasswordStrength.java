// Stand-in for the host framework (not available here): the rules a password must meet; a
// password that breaks one is refused with an exception naming the rule.
package javax.baja.user;

import javax.baja.sys.*;

public class BPasswordStrength extends BSimple
{
  public static final BPasswordStrength DEFAULT = new BPasswordStrength(10, 1, 1, 1);

  private BPasswordStrength(int minLength, int minUpper, int minLower, int minDigits)
  {
    this.minLength = minLength; this.minUpper = minUpper; this.minLower = minLower; this.minDigits = minDigits;
  }

  public void isPasswordValid(String pw) throws Exception
  {
    if (pw.length() < minLength) throw new Exception("The password must be at least " + minLength + " characters long");
    if (pw.chars().filter(Character::isUpperCase).count() < minUpper) throw new Exception("The password must hold an upper case letter");
    if (pw.chars().filter(Character::isLowerCase).count() < minLower) throw new Exception("The password must hold a lower case letter");
    if (pw.chars().filter(Character::isDigit).count() < minDigits) throw new Exception("The password must hold a digit");
  }

  public String encodeToString() { return minLength + "," + minUpper + "," + minLower + "," + minDigits; }
  public BObject decodeFromString(String s) { String[] p = s.split(","); return new BPasswordStrength(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3])); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPasswordStrength.class);
  private final int minLength, minUpper, minLower, minDigits;
}
