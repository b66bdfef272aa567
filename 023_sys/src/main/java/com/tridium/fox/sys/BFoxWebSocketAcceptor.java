package com.tridium.fox.sys;

import com.tridium.fox.session.FoxSession;
import com.tridium.fox.session.Tuner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URI;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Objects;
import java.util.logging.Level;

import javax.baja.data.BIDataValue;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIService;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalParentException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketConnect;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketError;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;

@NiagaraType
public final class BFoxWebSocketAcceptor extends BComponent implements BIService, BIRestrictedComponent
{

  @Override
  public Type[] getServiceTypes() { return new Type[] { getType() }; }

  @Override
  public void serviceStarted() {}

  @Override
  public void serviceStopped() throws Exception
  {
    final WebSocketInfo[] socketInfos;
    synchronized (webSockets)
    {
      socketInfos = webSockets.trim();
      webSockets.clear();
    }
    for (WebSocketInfo info : socketInfos)
    {
      info.socket.close();
    }
  }

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BFoxService;
  }

  @Override
  public BIcon getIcon()
  {
    return ICON;
  }

  @Override
  public void checkParentForRestrictedComponent(BComponent parent, Context cx)
  {
    if (!(parent instanceof BFoxService))
    {
      throw new IllegalParentException("baja", "IllegalParentException.parentAndChild",
        new Object[] { parent.getType(), this.getType() });
    }
    BIRestrictedComponent.checkForDuplicatesInParent(parent, this, false);
  }

  private static final class WebSocketInfo
  {
    private WebSocketInfo(FoxWebSocket socket, boolean isEncrypted)
    {
      this.socket = socket;
      this.isEncrypted = isEncrypted;
    }

    private final BAbsTime acceptTime = BAbsTime.now();
    private final FoxWebSocket socket;
    private final boolean isEncrypted;
    private BAbsTime openTime = BAbsTime.NULL;
    private long lastMessageTime;
  }

  /**
   * WebSocket implementation giving access to input and output streams
   * that can be used to read from and write to a Fox WebSocket.  The
   * {@link FoxWebSocketAdapter} provides the connection to the Fox
   * Server Network.
   */
  @WebSocket
  public static final class FoxWebSocket implements FoxwssHttpSessionListener.IHttpSessionDestroyListener
  {
    FoxWebSocket(HttpSession httpSession)
    {
      this.httpSession = httpSession;
    }

    //////////////////////////////////////////////////////////////////////////
    // WebSocket callbacks
    //////////////////////////////////////////////////////////////////////////

    @OnWebSocketConnect
    public void onConnect(Session session) 
    {
      this.session = session;
      
      service = (BFoxService)Sys.getService(BFoxService.TYPE);
      foxWebSocketAcceptor = service.getFoxWebsocketAcceptor();
      
      InetAddress inetAddr = session.getRemoteAddress().getAddress();
      remoteAddr = Objects.toString((inetAddr != null) ? inetAddr.getHostAddress() : "", "");
      
      info = new WebSocketInfo(this, session.isSecure());
      try
      {
        // adapter is a connection to FoxServer
        adapter = new FoxWebSocketAdapter();
        // initialize the adapter's WebSocket state
        adapter.onWebSocketConnect(session);
        // create a ServerSocket to handle the fox session
        foxHttpsSocket = AccessController.doPrivileged((PrivilegedExceptionAction<FoxHttpsSocket>)() ->
          FoxHttpsSocket.makeServerSocket(this, inetAddr));
        foxSession = Tuner.openServer(service.getFoxServer(), foxHttpsSocket, "foxwss");
      }
      catch (Exception ex)
      {
        FoxHttpsSocket.LOG.log(Level.FINE, "Failed to open Fox Server connection for WebSocket", ex);
        close(1011, "Failed to open Fox Server WebSocket", ex);
        return;
      }
      if (foxWebSocketAcceptor != null)
      {
        synchronized (foxWebSocketAcceptor.webSockets)
        {
          foxWebSocketAcceptor.webSockets.add(info);
        }
      }
      info.openTime = BAbsTime.now();
      FoxwssHttpSessionListener.addDestroyListener(this);
    }

    @OnWebSocketClose
    public void onClose(Session session, int closeCode, String closeReason)
    {
      close(closeCode, closeReason, null);
    }

    @OnWebSocketMessage
    public void onBinaryMessage(Session session, byte[] buf, int offset, int len)
    {
      info.lastMessageTime = System.currentTimeMillis();
      adapter.onWebSocketBinary(buf, offset, len);
    }

    @OnWebSocketMessage
    public void onTextMessage(Session session, String text)
    {
      info.lastMessageTime = System.currentTimeMillis();
      adapter.onWebSocketText(text);
    }

    @OnWebSocketError
    public void onError(Session session, Throwable cause)
    {
      try
      {
        if (adapter != null)
        {
          adapter.onWebSocketError(cause);
        }
      }
      finally
      {
        adapter = null;
        close(1011, "Closed from onError", cause);
      }
    }
    
    //////////////////////////////////////////////////////////////////////////
    // IHttpSessionDestroyListener callback
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void onHttpSessionDestroyed(HttpSession destroyedSession)
    {
      if ((httpSession != null) && destroyedSession.getId().equals(httpSession.getId()))
      {
        if (FoxHttpsSocket.LOG.isLoggable(Level.FINE))
        {
          FoxHttpsSocket.LOG.log(Level.FINE, "FoxWebSocket.onHttpSessionDestroyed: " + destroyedSession);
        }
        close();
      }
    }

    InputStream getInputStream()
    {
      if (inputStream == null)
      {
        inputStream = adapter.getInputStream(null);
      }
      return inputStream;
    }
    
    OutputStream getOutputStream()
    {
      if (outputStream == null)
      {
        outputStream = adapter.getOutputStream();
      }
      return outputStream;
    }
    
    void close()
    {
      close(1000, null, null);
    }

    void close(int statusCode, String reason, Throwable cause)
    {
      FoxwssHttpSessionListener.removeDestroyListener(this);
      if (foxWebSocketAcceptor != null)
      {
        synchronized (foxWebSocketAcceptor.webSockets)
        {
          foxWebSocketAcceptor.webSockets.remove(info);
        }
      }
      try
      {
        try
        {
          if (session != null)
          {
            final Session tmp = session;
            session = null;
            tmp.close(statusCode, reason);
          }
        }
        finally 
        {
          try
          {
            if (foxSession != null)
            {              
              final FoxSession tmp = foxSession;
              foxSession = null;
              tmp.close(cause);
            }
          }
          finally 
          {
            if (adapter != null)
            {
              final FoxWebSocketAdapter tmp = adapter;
              adapter = null;
              tmp.onWebSocketClose(statusCode, reason);
            }
          }
        }
      }
      finally
      {
        try
        {
          closeStreams();
        }
        finally
        {
          if (foxHttpsSocket != null)
          {
            try
            {              
              final FoxHttpsSocket tmp =  foxHttpsSocket;
              foxHttpsSocket = null;
              tmp.close();              
            }
            catch (Exception ex)
            {
              FoxHttpsSocket.LOG.log(Level.FINE, "Unexpected exception closing FoxHttpsSocket", ex);
            }
          }
        }
      }
    }
    
    private void closeStreams()
    {
      if (inputStream != null)
      {
        try
        {
          final InputStream tmp = inputStream;
          inputStream = null;
          tmp.close();          
        }
        catch (IOException e)
        {
          FoxHttpsSocket.LOG.log(Level.FINE, "Unexpected exception closing FoxWebSocket input stream", e);
        }
      }
      if (outputStream != null)
      {
        try
        {
          final OutputStream tmp = outputStream;
          outputStream = null;
          tmp.close();          
        }
        catch (IOException e)
        {
          FoxHttpsSocket.LOG.log(Level.FINE, "Unexpected exception closing FoxWebSocket output stream", e);          
        }
      }
    }
    
    private URI getRequestURI()
    {
      final Session s = session;
      if (s == null)
      {
        throw new IllegalStateException();
      }
      return s.getUpgradeRequest().getRequestURI();
    }

    private final HttpSession httpSession;
    Session session;
    private BFoxService service;
    private BFoxWebSocketAcceptor foxWebSocketAcceptor;
    private WebSocketInfo info;
    private FoxHttpsSocket foxHttpsSocket;
    private FoxSession foxSession;
    private FoxWebSocketAdapter adapter;
    private InputStream inputStream;
    private OutputStream outputStream;
    private String remoteAddr;
  }
  
  @Override
  public void spy(SpyWriter out) throws Exception
  {
    final WebSocketInfo[] infos;
    synchronized (webSockets)
    {
      infos = webSockets.trim();
    }
    out.startTable(true);
    out.trTitle("Open Connections (" + infos.length + ')', 6);
    out.w("<tr>");
    out.th("URI");
    out.th("Remote Host");
    out.th("Encrypted");
    out.th("Accept");
    out.th("Open");
    out.th("Last Message");
    out.w("</tr>\n");
    final BFacets dateTimeFacets = BFacets.make(
      new String[] { "showTimeZone", "showSeconds", "showMilliseconds" },
      new BIDataValue[] { BBoolean.FALSE, BBoolean.TRUE, BBoolean.TRUE });
    for (int i = 0; i < infos.length; i++)
    {
      final WebSocketInfo info = infos[i];
      final BAbsTime lastMessageTime = BAbsTime.make(info.lastMessageTime);
      Object uri;
      try
      {
        uri = info.socket.getRequestURI();
      }
      catch (IllegalStateException e)
      {
        uri = " - ";
      }
      out.tr(uri, info.socket.remoteAddr, info.isEncrypted ? "Yes" : "No ",
        info.acceptTime.toString(dateTimeFacets),
        info.openTime.isNull() ? " - " : info.openTime.toString(dateTimeFacets),
        lastMessageTime.isNull() ? " - " : lastMessageTime.toString(dateTimeFacets));
    }
    out.endTable();
    super.spy(out);
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
 
  /**
   * Get the {@code BFoxWebSocketAcceptor} {@link Type}.
   */
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFoxWebSocketAcceptor.class);

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private static final BIcon ICON = BIcon.std("braces.png");
  private final Array<WebSocketInfo> webSockets = new Array<>(WebSocketInfo.class);
}
