// Stand-in for the host framework (not available here): loads and saves a controller's DHCP server
// settings through its platform daemon (the dhcpd servlet lists the adapters; the dhcpd.conf file on
// the host holds one "shared-network <adapter> { subnet ... { ... } }" block per served adapter),
// and IPv4 pool arithmetic.
package com.tridium.platform.tcpip.dhcpd;

import com.tridium.nre.security.PBEDecryptingInputStream;
import com.tridium.nre.security.PBEEncodingKey;
import com.tridium.nre.util.IPAddressUtil;
import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.daemon.file.BCachedDaemonFileSpace;
import com.tridium.platform.daemon.message.FileTransferMessage;
import com.tridium.platform.daemon.message.XmlResponseMessage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BRelTime;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public final class DhcpdUtil
{
  /** Fills the settings with the adapters the daemon serves and their subnets from its dhcpd.conf. */
  public static void loadFromSessionWiFi(BDhcpdHostSettings settings, BDaemonSession session) throws Exception
  {
    XElem x = XParser.make(session.getInputStream(new XmlResponseMessage()
    {
      public String getMessageString() { return "dhcpd?sendSettings=true"; }
    })).parse();
    settings.setDhcpdServerType(BDhcpdServerType.make(x.get("serverType", "dhcpd")));
    settings.setDhcpdConfPath(x.get("confPath", ""));
    settings.getDhcpdSubnets().removeAll();
    for (XElem a : x.elems("adapter"))
    {
      BDhcpdAdapterSettings s = new BDhcpdAdapterSettings();
      s.setAdapterId(a.get("id"));
      s.setAdapterOsName(a.get("osName", a.get("id")));
      s.setIsReadOnly(a.getb("readOnly", false));
      s.setIsDhcpdIpv4Supported(a.getb("ipv4Supported", true));
      settings.getDhcpdSubnets().add(SlotPath.escape(a.get("id")), s);
    }

    String conf;
    try (PBEEncodingKey key = PBEEncodingKey.random(); BCachedDaemonFileSpace space = BCachedDaemonFileSpace.make(session, key))
    {
      BIFile f = space.findFile(new FilePath(settings.getDhcpdConfPath()));
      if (f == null) return;
      try (InputStream in = new PBEDecryptingInputStream(f.getInputStream(), key))
      {
        conf = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    }
    String[] lines = conf.split("\n");
    BDhcpdAdapterSettings current = null;
    for (int i = 0; i < lines.length; i++)
    {
      String t = lines[i].trim();
      if (t.startsWith("shared-network ") && t.endsWith("{"))
        current = (BDhcpdAdapterSettings)settings.getDhcpdSubnets().get(SlotPath.escape(t.split("\\s+")[1]));
      else if (t.startsWith("subnet ") && t.endsWith("{") && current != null)
      {
        current.setIsDhcpdIpv4Enabled(true);
        i = stringToDhcpdSettingsDhcpdSubnet(current, lines, t, i) + 1;
      }
      else if (t.startsWith("}"))
        current = null;
    }
  }

  /** Queues the dhcpd.conf of the settings (a block for each enabled adapter) into the transfer. */
  public static void saveToSessionNoTransfer(BDhcpdHostSettings settings, BDaemonSession session, FileTransferMessage message) throws Exception
  {
    StringBuilder sb = new StringBuilder("# DHCP server configuration\n");
    for (BDhcpdAdapterSettings a : settings.getDhcpdSubnets().getChildren(BDhcpdAdapterSettings.class))
    {
      if (!a.getIsDhcpdIpv4Enabled() || !IPAddressUtil.isIpv4Address(a.getSubnet())) continue;
      sb.append("shared-network ").append(a.getAdapterId()).append(" {\n");
      sb.append("  subnet ").append(a.getSubnet()).append(" netmask ").append(a.getSubnetMask()).append(" {\n");
      if (IPAddressUtil.isIpv4Address(a.getStartClientAddress()) && a.getRange() > 0)
        sb.append("    range ").append(a.getStartClientAddress()).append(' ').append(getEndIpAddress(a.getStartClientAddress(), a.getRange())).append(";\n");
      sb.append("    default-lease-time ").append(a.getDefaultLeaseTime().getSeconds()).append(";\n");
      sb.append("    max-lease-time ").append(a.getMaxLeaseTime().getSeconds()).append(";\n");
      sb.append("  }\n}\n");
    }
    message.addPBEEncryptedElement(new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8)), new FilePath(settings.getDhcpdConfPath()));
  }

  /**
   * Reads a "subnet A netmask M {" line and the body lines after it (range, lease times) into the
   * adapter settings; returns the index of the last body line, the one before the closing brace.
   */
  public static int stringToDhcpdSettingsDhcpdSubnet(BDhcpdAdapterSettings settings, String[] lines, String subnetLine, int index)
  {
    String[] t = subnetLine.trim().split("\\s+");
    settings.setSubnet(t[1]);
    if (t.length > 3 && t[2].equals("netmask")) settings.setSubnetMask(t[3]);
    for (int i = index + 1; i < lines.length; i++)
    {
      String l = lines[i].trim();
      if (l.startsWith("}")) return i - 1;
      if (l.endsWith(";")) l = l.substring(0, l.length() - 1).trim();
      String[] w = l.split("\\s+");
      if (w[0].equals("range") && w.length == 3)
      {
        settings.setStartClientAddress(w[1]);
        settings.setRange((int)(IPAddressUtil.toLong(w[2]) - IPAddressUtil.toLong(w[1]) + 1));
      }
      else if (w[0].equals("default-lease-time") && w.length == 2) settings.setDefaultLeaseTime(BRelTime.makeSeconds(Integer.parseInt(w[1])));
      else if (w[0].equals("max-lease-time") && w.length == 2) settings.setMaxLeaseTime(BRelTime.makeSeconds(Integer.parseInt(w[1])));
    }
    return lines.length - 1;
  }

  /** The address after ip. */
  public static String getNextIpAddress(String ip) { return IPAddressUtil.toString(IPAddressUtil.toLong(ip) + 1); }

  /** The last address of a pool of range addresses from start. */
  public static String getEndIpAddress(String start, int range) { return IPAddressUtil.toString(IPAddressUtil.toLong(start) + range - 1); }

  /**
   * The range brought within minClients..maxClients and within the host addresses of the netmask
   * (less the network, broadcast and access point addresses).
   */
  public static int fixDhcpdAdapterSettingsRange(int range, int minClients, int maxClients, String netmask)
  {
    int upper = maxClients;
    if (IPAddressUtil.isIpv4SubnetMask(netmask))
    {
      long hosts = (~IPAddressUtil.toLong(netmask) & 0xFFFFFFFFL) + 1 - 3;
      upper = (int)Math.min(upper, hosts);
    }
    return Math.max(minClients, Math.min(range, upper));
  }

  /**
   * The start address if it is a host address of the subnet, else the second host address of the
   * subnet (the first is left for the access point).
   */
  public static String fixDhcpdAdapterSettingsStartAddress(String start, String subnet, String netmask)
  {
    long broadcast = IPAddressUtil.toLong(subnet) | (~IPAddressUtil.toLong(netmask) & 0xFFFFFFFFL);
    if (IPAddressUtil.isIpv4Address(start) && IPAddressUtil.getIPv4NetworkPrefix(start, netmask).equals(subnet)
      && !start.equals(subnet) && IPAddressUtil.toLong(start) != broadcast)
      return start;
    return IPAddressUtil.toString(IPAddressUtil.toLong(subnet) + 2);
  }

  private DhcpdUtil() {}
}
