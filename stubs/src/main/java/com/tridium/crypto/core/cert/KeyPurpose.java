// Stand-in for the host framework (not available here): what a key in the certificate store is for.
package com.tridium.crypto.core.cert;

public enum KeyPurpose
{
  SERVER_CERT, CLIENT_CERT
}
