// Stand-in for the host framework (not available here): a plain headless replacement.
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
public @interface NiagaraActions
{
  NiagaraAction[] value();
}
