// Stand-in for the host framework (not available here): a plain headless replacement.
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({java.lang.annotation.ElementType.TYPE,java.lang.annotation.ElementType.METHOD,java.lang.annotation.ElementType.FIELD,java.lang.annotation.ElementType.CONSTRUCTOR})

public @interface Generated
{
  String[] value() default {};
  String checksum() default "";
}
