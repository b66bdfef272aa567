// Stand-in for the host framework (not available here): a plain headless replacement.
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({java.lang.annotation.ElementType.TYPE})
@java.lang.annotation.Repeatable(NiagaraTopics.class)
public @interface NiagaraTopic
{
  String name(); String eventType() default ""; int flags() default 0;
}
