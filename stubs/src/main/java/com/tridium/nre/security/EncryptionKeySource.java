// Stand-in for the host framework (not available here): where the key that encrypts a bog
// file's reversible passwords comes from: the host's key ring, none, or an external pass phrase.
package com.tridium.nre.security;

public enum EncryptionKeySource { keyring, none, external }
