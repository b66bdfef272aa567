package com.tridium.web;

import com.tridium.crypto.core.cert.TridiumHostnameVerifier;
import com.tridium.nre.util.IPAddressUtil;
import com.tridium.nre.util.InterfaceNetworkSettings;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URI;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringJoiner;
import java.util.logging.Level;

import javax.baja.net.BInternetAddress;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Validatable;
import javax.baja.util.BTypeSpec;
import javax.baja.web.BWebService;

/**
 * Allows the configuration of valid Host headers for web requests.
 * Provides a mechanism for verifying incoming Host header names when non-secure and secure connections are being initiated.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "validateHostHeader",
                type = "boolean",
                defaultValue = "false",
                facets = @Facet("BFacets.make(BFacets.SECURITY, BBoolean.TRUE)")
        ),
        @NiagaraProperty(
                name = "validHostHeaders",
                type = "String",
                defaultValue = "",
                facets = @Facet("BFacets.make(BFacets.SECURITY, BBoolean.TRUE)")
        )
})
public class BHostHeaderValidationSettings extends BComponent implements IPropertyValidator
{
//region Property "validateHostHeader"

  @Generated
  public static final Property validateHostHeader = newProperty(0, false, BFacets.make(BFacets.SECURITY, BBoolean.TRUE));

  @Generated
  public boolean getValidateHostHeader() { return getBoolean(validateHostHeader); }

  @Generated
  public void setValidateHostHeader(boolean v) { setBoolean(validateHostHeader, v, null); }

//endregion Property "validateHostHeader"

//region Property "validHostHeaders"

  @Generated
  public static final Property validHostHeaders = newProperty(0, "", BFacets.make(BFacets.SECURITY, BBoolean.TRUE));

  @Generated
  public String getValidHostHeaders() { return getString(validHostHeaders); }

  @Generated
  public void setValidHostHeaders(String v) { setString(validHostHeaders, v, null); }

//endregion Property "validHostHeaders"

//region Parent

  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BWebService;
  }

//endregion Parent

//region Lifecycle methods

  @Override
  public void started() throws Exception
  {
    if (Sys.isStationStarted())
    {
      initValidHostHeaders();
    }

    super.started();
  }

  @Override
  public void stationStarted() throws Exception
  {
    initValidHostHeaders();

    super.stationStarted();
  }

  @Override
  public void changed(Property property, Context context)
  {
    if (Sys.isStationStarted())
    {
      if (validHostHeaders.equals(property))
      {
        initValidHostHeaders();
      }
    }

    super.changed(property, context);
  }

//endregion Lifecycle methods

//region IPropertyValidator

  // This component validates all of its properties itself
  @Override
  public IPropertyValidator getPropertyValidator(Property property, Context context)
  {
    return this;
  }

  /**
   * Property validation for this BHostHeaderValidationSettings object
   * Allow validation of valid host header strings as hostnames, IPv4 addresses,
   * or IPv6 addresses.
   * If this method finds any strings that are not formatted correctly, then a LocalizableRuntimeException is thrown.
   *
   * @param validatable property to validate
   */
  @Override
  public void validateSet(Validatable validatable, Context context)
  {
    var proposedHostHeaders = ((BString) validatable.getProposedValue(validHostHeaders)).getString();
    var invalidHostHeaders = new StringJoiner(", ");

    // Allow ";" or "," as a host header separator.
    for (String configuredHostHeader : proposedHostHeaders.trim().split(SPLIT_REGEX))
    {
      String hostHeader = configuredHostHeader.trim();

      BInternetAddress address = null;
      try
      {
        address = new BInternetAddress(hostHeader);
      }
      catch (IllegalArgumentException ie)
      {
        // Not parsable as an address, so it is reported as invalid.
        invalidHostHeaders.add(hostHeader);
      }

      if ((null != address) && (address.getHost() != null))
      {
        String hostname = address.getHost();

        // A wildcard host header is only allowed at the beginning; the rest must be a valid hostname.
        if (hostname.startsWith("*."))
        {
          if (!IPAddressUtil.isHostname(hostname.substring(hostname.indexOf('.') + 1)))
          {
            invalidHostHeaders.add(hostname);
          }
        }
        else
        {
          // Validate hostname, IPv4 and IPv6 host string formats. IPv4 mapped IPv6 addresses are also accepted.
          if (!isHostHeaderFormatValid(hostname))
          {
            invalidHostHeaders.add(hostname);
          }
        }
      }
    }

    if (invalidHostHeaders.length() > 0)
    {
      throw new LocalizableRuntimeException("web", "web.hostHeaderValidation.invalidHostHeader", new Object[]{invalidHostHeaders});
    }
  }

  /**
   * Checks a host header value's format against conventions for hostname, IP version 4 and IP version 6 addresses.
   *
   * @param hostHeader host header String, including port (optional)
   * @return true if the hostname conforms to some of the various address formats.
   */
  public boolean isHostHeaderFormatValid(String hostHeader)
  {
    try
    {
      BInternetAddress address = new BInternetAddress(hostHeader);

      String hostname = address.getHost();
      if (hostname == null)
      {
        return true;
      }

      // Unwrap IPv6 literals for validation.
      if (hostname.startsWith("[") && hostname.endsWith("]"))
      {
        hostname = hostname.substring(1, hostname.length() - 1).trim();
      }

      // Validate the string as a hostname, IPv4, IPv6, or IPv6 mapped IPv4 address.
      if (IPAddressUtil.isHostname(hostname)
        || IPAddressUtil.isIpv4Address(hostname)
        || IPAddressUtil.isIpv6Address(hostname)
        || IPAddressUtil.isIpv4MappedAddress(hostname))
      {
        return true;
      }
    }
    catch (Exception e)
    {
      BWebService.log.log(Level.FINE, "Host header format could not be validated.", e);
    }
    return false;
  }

  /**
   * Checks to see if the given host header is valid.
   * Returns true if disabled.
   *
   * @param hostHeader Host header of incoming request
   * @param isSecure   true if the request came in over a secure (https) connection
   * @return true if hostname is valid
   */
  public boolean isHostHeaderValid(String hostHeader, boolean isSecure)
    throws SecurityException
  {
    if (!getValidateHostHeader())
    {
      return true;
    }

    if ((hostHeader == null) || (hostHeader.isEmpty()))
    {
      // HTTP 1.0 does not require a Host header.
      return WebUtil.isHttp10Enabled();
    }

    try
    {
      String scheme = (isSecure ? "https://" : "http://");

      URI uri = new URI(scheme + hostHeader);

      // Port (optional)
      int port = uri.getPort();
      return isHostHeaderHostnameValid(uri.getHost(), port);
    }
    catch (Exception e)
    {
      BWebService.log.log(Level.FINE, "Host header could not be validated.", e);
    }
    return false;
  }

  /**
   * Returns true if there is any match between the valid host headers and the Host header in the request.
   *
   * @param hostHeaderHostname Host header value for incoming request.
   * @param port               Port from Host header (optional).
   */
  private boolean isHostHeaderHostnameValid(String hostHeaderHostname, int port)
  {
    String effectiveHostHeaderHostname = hostHeaderHostname;

    // Unwrap IPv6 literals for validation.
    if (hostHeaderHostname.startsWith("[") && hostHeaderHostname.endsWith("]"))
    {
      effectiveHostHeaderHostname = hostHeaderHostname.substring(1, hostHeaderHostname.length() - 1);
    }

    if (IPAddressUtil.isIpv6AddressFormat(effectiveHostHeaderHostname))
    {
      // The loopback address is kept in its short form; other IPv6 addresses are expanded.
      if (effectiveHostHeaderHostname.equals(LOOPBACK_IPV6))
      {
        effectiveHostHeaderHostname = updateAddress(hostHeaderHostname);
      }
      else
      {
        String expandedAddress = IPAddressUtil.expandIPv6NumericString(effectiveHostHeaderHostname, false);
        effectiveHostHeaderHostname = updateAddress((expandedAddress));
      }
    }

    for (String validHostHeader : getMergedValidHostHeaders())
    {
      if (!TridiumHostnameVerifier.verifyHostname(effectiveHostHeaderHostname, validHostHeader))
      {
        // Also try matching with the port appended.
        if (!TridiumHostnameVerifier.verifyHostname(effectiveHostHeaderHostname + ":" + port, validHostHeader))
        {
          continue;
        }
      }
      return true;
    }

    if (BWebService.log.isLoggable(Level.FINE))
    {
      BWebService.log.fine("Host header does match configured valid host headers: " + effectiveHostHeaderHostname);
    }
    return false;
  }

  /**
   * Adds valid host headers to {@link #validHostHeaders} property if it is empty.
   */
  public void autoPopulateValidHostHeaders()
  {
    if (!getValidHostHeaders().isEmpty())
    {
      return;
    }

    // Used to eliminate duplicate host headers
    Set<String> validHostHeaders = new HashSet<>();

    addRedirectHostname(validHostHeaders);

    addTcpIpPlatformServiceHostname(validHostHeaders);

    addInetAddressHostname(validHostHeaders);

    setValidHostHeaders(String.join(";", validHostHeaders));
  }

  private void addRedirectHostname(Set<String> validHostHeaders)
  {
    BWebService webService = (BWebService) getParent();
    if ((webService != null) && (webService.getHostnameRedirectSettings().getRedirectToHostname()))
    {
      String hostname = webService.getHostnameRedirectSettings().getHostname();
      if (!hostname.isEmpty())
      {
        validHostHeaders.add(hostname);
        if (BWebService.log.isLoggable(Level.FINE))
        {
          BWebService.log.fine("Added " + hostname + " from Web Service redirect settings to valid host headers");
        }
      }
    }
  }

  private void addTcpIpPlatformServiceHostname(Set<String> validHostHeaders)
  {
    try
    {
      // The service is looked up by type spec, so there is no compile-time dependency on it.
      BComponent tcpIpPlatformService = Sys.getService(BTypeSpec.make("platform", "TcpIpPlatformService").getResolvedType());

      // Make sure the service has loaded its properties before reading the hostname.
      AccessController.doPrivileged((PrivilegedExceptionAction<Void>) () -> {
        Method loadProperties = tcpIpPlatformService.getClass().getMethod("doCheckPropertiesLoaded");
        loadProperties.invoke(tcpIpPlatformService);
        return null;
      });

      BComponent tcpIpHostSettings = (BComponent) tcpIpPlatformService.get("settings");
      String hostname = ((BString) tcpIpHostSettings.get("hostName")).getString();
      if (!hostname.isEmpty())
      {
        validHostHeaders.add(hostname);
        if (BWebService.log.isLoggable(Level.FINE))
        {
          BWebService.log.fine("Added " + hostname + " from Tcp Ip Platform Service to valid host headers");
        }
      }
    }
    catch (Exception e)
    {
      // Do nothing and continue; the platform service is most likely not available.
    }
  }

  private void addInetAddressHostname(Set<String> validHostHeaders)
  {
    try
    {
      String hostname = InetAddress.getLocalHost().getHostName();
      if (!hostname.isEmpty())
      {
        validHostHeaders.add(hostname);
        if (BWebService.log.isLoggable(Level.FINE))
        {
          BWebService.log.fine("Added " + hostname + " from InetAddress to valid host headers");
        }
      }
    }
    catch (Exception e)
    {
      // Do nothing and continue.
    }
  }

  private static Set<String> getValidLocalIpAddresses()
  {
    Set<String> validLocalIpAddresses = new HashSet<>();
    InterfaceNetworkSettings[] settings = IPAddressUtil.getLocalHostInterfaces();
    for (InterfaceNetworkSettings setting : settings)
    {
      // updateAddress will add "[...]" prefix and suffix to IPv6 addresses.
      validLocalIpAddresses.add(updateAddress(setting.getInetAddress().getHostAddress()));
    }

    validLocalIpAddresses.add(LOCALHOST);
    validLocalIpAddresses.add(LOOPBACK_IPV4);
    validLocalIpAddresses.add(updateAddress(LOOPBACK_IPV6));

    return validLocalIpAddresses;
  }

  /**
   * Ensure IPv6 addresses are bracketed with [...], removing any interface indicator "%".
   *
   * @param address a String containing an address.
   * @return host address with IPv6 literal address wrapped in "[" and "]".
   */
  private static String updateAddress(String address)
  {
    boolean isIPv6 = IPAddressUtil.isIpv6Address(address);

    String updatedAddress = address;
    int index = address.indexOf("%");
    if (index >= 0)
    {
      updatedAddress = address.substring(0, index);
    }

    return ((isIPv6) && (!updatedAddress.startsWith("[") && !updatedAddress.endsWith("]"))) ? "[" + updatedAddress + "]" : updatedAddress;
  }

  private Set<String> getMergedValidHostHeaders()
  {
    if (mergedValidHostHeaders == null)
    {
      initValidHostHeaders();
    }
    return mergedValidHostHeaders;
  }

  private void initValidHostHeaders()
  {
    Set<String> newValidHostHeaders = new HashSet<>();

    newValidHostHeaders.addAll(Arrays.asList(getValidHostHeaders().trim().split(SPLIT_REGEX)));
    newValidHostHeaders.addAll(getValidLocalIpAddresses());
    mergedValidHostHeaders = newValidHostHeaders;

    if (BWebService.log.isLoggable(Level.FINER))
    {
      var validHostHeaders = new StringJoiner(", ");
      for (String hostHeader : newValidHostHeaders)
      {
        validHostHeaders.add(hostHeader);
      }
      BWebService.log.finer("Found valid host headers: " + validHostHeaders);
    }
  }

//endregion IPropertyValidator

  // Set of merged valid host headers
  private volatile Set<String> mergedValidHostHeaders = null;

  private static final String SPLIT_REGEX = "\\s*[;,]\\s*";
  private static final String LOCALHOST = "localhost";
  private static final String LOOPBACK_IPV4 = "127.0.0.1";
  private static final String LOOPBACK_IPV6 = "::1";

//region Type
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHostHeaderValidationSettings.class);
//endregion Type
  

}
