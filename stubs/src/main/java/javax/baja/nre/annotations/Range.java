// Stand-in for the host framework (not available here): a plain headless replacement.
package javax.baja.nre.annotations;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({java.lang.annotation.ElementType.TYPE})

public @interface Range
{
  String value(); int ordinal() default Integer.MIN_VALUE; // MIN_VALUE: not given, the position counts (an enum may give -1)
}
