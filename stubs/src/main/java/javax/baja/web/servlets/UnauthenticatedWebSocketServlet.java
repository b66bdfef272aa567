// Stand-in for the host framework (not available here): a websocket servlet of the station's web
// server that is reached without logging in first (the servlet checks what it accepts itself).
package javax.baja.web.servlets;

import org.eclipse.jetty.websocket.servlet.WebSocketServlet;

public abstract class UnauthenticatedWebSocketServlet extends WebSocketServlet
{
}
