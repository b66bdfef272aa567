// Stand-in for the host framework (not available here): the transports of RPC calls: box (the
// web client's BOX protocol) and web (plain HTTP).
package javax.baja.rpc;

public enum TransportType { box, web }
