// Stand-in for the host framework (not available here): the transports of RPC calls (fox "box" calls, web calls).
package javax.baja.rpc;

public enum TransportType { box, web }
