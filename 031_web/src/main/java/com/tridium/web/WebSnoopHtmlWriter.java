package com.tridium.web;

import com.tridium.net.BHttpScheme;
import com.tridium.net.BHttpsScheme;
import com.tridium.util.Href2Ord;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.HashSet;
import java.util.Optional;

import javax.baja.file.BFileScheme;
import javax.baja.file.BIFile;
import javax.baja.naming.BModuleScheme;
import javax.baja.naming.BOrd;
import javax.baja.naming.BViewScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BObject;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.web.BINiagaraWebServlet;
import javax.baja.web.BWebServer;
import javax.baja.web.BWebService;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletRequest;

/**
 * WebSnoopHtmlWriter is a writer which adjusts absolute HREFs
 * in HTML pages to work relative to the search ord.
 *
 */
public class WebSnoopHtmlWriter
  extends SnoopHtmlWriter
{


  /**
   * Constructor.
   */
  private WebSnoopHtmlWriter(OrdTarget target, HttpServletRequest req, Writer out)
  {
    super(out);
    this.target = target;
    this.req    = req;
  }

  public WebSnoopHtmlWriter(WebOp op, Writer out)
  {
    super(out);
    this.target = op;
    this.req    = op.getRequest();
  }

  /**
   * Pipe the input stream of HTML to the output writer.
   */
  public static void pipe(WebOp op, InputStream in, Writer out)
    throws IOException
  {
    pipe(op, op.getRequest(), in, out);
  }

  /**
   * Pipe the input stream of HTML to the output writer.
   */
  public static void pipe(OrdTarget target, HttpServletRequest req, InputStream in, Writer out)
    throws IOException
  {
    Reader reader = new InputStreamReader(new BufferedInputStream(in));
    WebSnoopHtmlWriter snoop = new WebSnoopHtmlWriter(target, req, out);
    snoop.pipe(reader);
  }

  /**
   * If the href represents an absolute ord path, then prepend in
   * context; else use the href as-is
   */
  protected String hrefToUri(String href, Optional<String> tag)
  {
    try
    {
      // leave anchors and urls as-is
      if (href.startsWith("#"))           return href;
      if (href.startsWith("http:"))       return href;
      if (href.startsWith("https:"))      return href;
      if (href.startsWith("ftp:"))        return href;
      if (href.startsWith("javascript:")) return href;
      if (href.startsWith("mailto:"))     return href;
      if (href.startsWith("data:"))       return href; // datauri
      if (href.equals("/login"))          return href;
      if (href.equals("/logout"))         return href;

      // or a servlet/dir url
      if (isServlet(href)) return href;

      // Created once per writer and resolves hrefs relative to the target's ord.
      if (href2Ord == null)
        href2Ord = new Href2Ord(target.getOrd());

      BOrd ord = href2Ord.hrefToOrd(href);
      return makeUriForOrd(ord, tag);
    }
    catch(Exception e)
    {
      // On any failure the original href is written unchanged.
      e.printStackTrace();
      return href;
    }
  }

  /**
   * Create the URI for the given ORD.
   */
  private String makeUriForOrd(BOrd ord, Optional<String> tag)
  {
    boolean hasViewQuery = false;
    boolean hasModuleQuery = false;
    boolean hasFileQuery = false;
    String schemeBody = null;
    // When several module or file queries appear, schemeBody keeps the last one's body.
    for (OrdQuery query : ord.parse())
    {
      String scheme = query.getScheme();
      if(scheme.equals(BModuleScheme.INSTANCE.getId()))
      {
        hasModuleQuery = true;
        schemeBody = query.getBody();
      }
      else if (scheme.equals(BFileScheme.INSTANCE.getId()))
      {
        hasFileQuery = true;
        schemeBody = query.getBody();
      }
      else if (scheme.equals(BHttpScheme.INSTANCE.getId()) || scheme.equals(BHttpsScheme.INSTANCE.getId()))
      {
        // An http or https ord is already a full URL, so no station URI is built for it.
        return ord.toString();
      }
      else if(scheme.equals(BViewScheme.INSTANCE.getId()))
      {
        hasViewQuery = true;
      }
    }

    // module and file ords may need a file view or a file download link
    if ((hasModuleQuery || hasFileQuery))
    {
      // A file-view tag such as <a> is checked before the download rule.
      if (requiresFileViewUri(tag))
      {
        // it's a tag like <a> that links to a file path
        // so point to the file view
        return WebUtil.toUri(target, "/ord/", ord);
      }
      else if (requiresFileDownloadUri(target, tag) && !hasViewQuery)
      {
        // it's a tag like <img> or <link> that links to a file path
        // so point to the file download link
        if (hasFileQuery && schemeBody.startsWith("^"))
        {
          // The leading "^" is dropped, so a body of "^a/b.css" becomes "/file/a/b.css".
          return "/file/" + schemeBody.substring(1);
        }
        else if (hasModuleQuery)
        {
          // Only the first character of the body is dropped, so "//m/x.png" becomes
          // "/module/m/x.png".
          return "/module" + schemeBody.substring(1);
        }
        else
        {
          // A file query without a leading "^" is served through the download view instead.
          ord = BOrd.make(ord, "view:web:FileDownloadView");
        }
      }
    }

    return WebUtil.toUri(target, req, ord);
  }

  /** If the tag requires a file view link instead of a file download link, e.g. <a> */
  private static boolean requiresFileViewUri(Optional<String> tag)
  {
    return tag.isPresent() && fileViewTags.contains(tag.get());
  }

  /**
   * Determine whether or not the given ord and tag require a file download link, e.g. <link> or <img src="...">
   */
  private static boolean requiresFileDownloadUri(OrdTarget target, Optional<String> tag)
  {
    // When a tag is known, only the tag decides. Without one, only a CSS file target gets a
    // download link.
    if (tag.isPresent())
    {
      return fileDownloadTags.contains(tag.get());
    }
    else
    {
      BObject obj = target.get();
      if (obj instanceof BIFile)
      {
        BIFile file = (BIFile) obj;
        return fileDownloadMimeTypes.contains(file.getMimeType());
      }
    }
    return false;
  }

  /**
   * Return if href is a servlet like /restBrick/.
   */
  public boolean isServlet(String href)
  {
    try
    {
      // lazy load servlet list
      if (servlets == null)
      {
        // The list is cached only once it is found. While the server is null, the lookup is
        // repeated on each call.
        BWebService web = (BWebService)Sys.getService(BWebService.TYPE);
        BWebServer server = web.getWebServer();
        if (server != null)
          servlets = server.getServlets();
      }

      // compare
      if (servlets != null)
        for(int i=0; i<servlets.length; i++)
        {
          String name = "/" + servlets[i].getServletName();
          if (href.startsWith(name))
          {
            int nameLen = name.length();
            if (href.length() == nameLen) return true;
            // The name must end at a boundary, so "/foo" matches "/foo/x" or "/foo?a" but not
            // "/foobar".
            switch(href.charAt(nameLen))
            {
              case '?': case ';': case '#': case '/': return true;
              default: break;
            }
          }
        }
      return false;
    }
    catch(ServiceNotFoundException e)
    {
      // If no web service is registered, no href is treated as a servlet.
      return false;
    }
  }

  /** List of HTML tags that require a file download link instead of a file view link */
  private static final HashSet<String> fileDownloadTags;
  static
  {
    fileDownloadTags = new HashSet<String>();
    fileDownloadTags.add("link");
    fileDownloadTags.add("img");
    fileDownloadTags.add("script");
    fileDownloadTags.add("source");
    fileDownloadTags.add("embed");
    fileDownloadTags.add("object");
  }
  private static final HashSet<String> fileDownloadMimeTypes;
  static
  {
    fileDownloadMimeTypes = new HashSet<String>();
    fileDownloadMimeTypes.add("text/css");
  }

  private static final HashSet<String> fileViewTags;
  static
  {
    fileViewTags = new HashSet<String>();
    fileViewTags.add("a");
  }

  private final OrdTarget target;
  private final HttpServletRequest req;
  private BINiagaraWebServlet[] servlets;

}
