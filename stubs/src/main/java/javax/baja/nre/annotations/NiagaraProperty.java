// Stand-in for the host framework (not available here): a plain headless replacement.
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({java.lang.annotation.ElementType.TYPE})
@java.lang.annotation.Repeatable(NiagaraProperties.class)
public @interface NiagaraProperty
{
  String name(); String type(); String defaultValue() default ""; int flags() default 0; Facet[] facets() default {}; boolean override() default false; boolean deprecated() default false;
}
