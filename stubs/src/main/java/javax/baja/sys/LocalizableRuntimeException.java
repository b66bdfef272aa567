// Stand-in for the host framework (not available here): an exception whose message comes from a lexicon.
package javax.baja.sys;

public class LocalizableRuntimeException extends BajaRuntimeException
{
  public LocalizableRuntimeException(String module, String key) { this(module, key, null, null); }
  public LocalizableRuntimeException(String module, String key, Object[] args) { this(module, key, args, null); }
  public LocalizableRuntimeException(String module, String key, Throwable cause) { this(module, key, null, cause); }
  public LocalizableRuntimeException(String module, String key, Object[] args, Throwable cause)
  {
    super(javax.baja.util.Lexicon.make(module).getText(key, args == null ? new Object[0] : args), cause);
  }
}
