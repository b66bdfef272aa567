// Stand-in for the host framework (not available here): a plain headless replacement.
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({java.lang.annotation.ElementType.TYPE})
@java.lang.annotation.Repeatable(NiagaraActions.class)
public @interface NiagaraAction
{
  String name(); String parameterType() default ""; String defaultValue() default ""; String returnType() default ""; int flags() default 0; Facet[] facets() default {};
}
