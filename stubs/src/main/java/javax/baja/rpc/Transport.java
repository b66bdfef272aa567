// Stand-in for the host framework (not available here): one transport an RPC method is offered on.
package javax.baja.rpc;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Transport
{
  TransportType type();
}
