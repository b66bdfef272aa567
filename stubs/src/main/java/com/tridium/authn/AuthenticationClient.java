// Stand-in for the host framework (not available here): the client side of a log-in (the
// credentials a fox client presents).
package com.tridium.authn;

public interface AuthenticationClient
{
  String getUsername();
}
