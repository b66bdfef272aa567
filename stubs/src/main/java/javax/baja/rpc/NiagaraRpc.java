// Stand-in for the host framework (not available here): marks a static method callable by remote
// procedure call, with the permissions it needs and the transports it is offered on.
package javax.baja.rpc;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NiagaraRpc
{
  String permissions() default "";
  Transport[] transports() default {};
}
