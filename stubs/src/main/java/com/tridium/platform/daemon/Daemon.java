// Stand-in for the controller's platform daemon (a device, not available here). Its state is a
// folder: host.properties (servlets, home, TCP/IP), wifi.properties (Wi-Fi servlet state),
// dhcpd.properties (DHCP server adapters), clients.txt, countries.txt, channels/<cc>.txt,
// scan/<adapter>.txt (scan_results lines) and fs/ (the host's file system). Requests are answered
// from that state, and state-changing requests write it back; every request is appended to
// requests.log.
package com.tridium.platform.daemon;

import com.tridium.nre.util.IPAddressUtil;
import com.tridium.platform.daemon.message.FileTransferMessage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Daemon
{
  Daemon(File folder) { this.folder = folder.getAbsoluteFile(); }

  File folder() { return folder; }

  List<String> servlets()
  {
    List<String> l = new ArrayList<>();
    for (String s : load("host").getOrDefault("servlets", "").split(",")) if (!s.trim().isEmpty()) l.add(s.trim());
    return l;
  }

  /** The local file of a path on the host; a relative path is taken from the daemon's home. */
  File toLocalFile(String hostPath)
  {
    String p = hostPath.replace('\\', '/');
    if (!p.startsWith("/")) p = home() + "/" + p;
    File root = new File(folder, "fs");
    // Host paths are mapped under the local fs folder, where a daemon on a device writes to its
    // own file system; a path that normalizes to somewhere outside fs, such as one climbing out
    // with "..", is refused.
    File f = new File(root, p).toPath().normalize().toFile();
    if (!f.toPath().startsWith(root.toPath())) throw new IllegalArgumentException("Outside the host's file system: " + hostPath);
    return f;
  }

////////////////////////////////////////////////////////////////
// Requests
////////////////////////////////////////////////////////////////

  /** The XML reply to "<servlet>?<query>". */
  synchronized String answer(String request) throws IOException
  {
    log(request);
    int q = request.indexOf('?');
    String servlet = q < 0 ? request : request.substring(0, q);
    Map<String, String> args = new LinkedHashMap<>();
    if (q >= 0)
      for (String kv : request.substring(q + 1).split("&"))
      {
        int e = kv.indexOf('=');
        args.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
      }
    if (servlet.equals("platform")) return platform(args);
    if (!servlets().contains(servlet)) throw new IOException("404 Not Found: servlet " + servlet);
    if (servlet.equals("wifi") || servlet.equals("qnxwifi")) return wifi(servlet, args);
    if (servlet.equals("dhcpd")) return dhcpd(args);
    throw new IOException("400 Bad Request: " + request);
  }

  private String wifi(String servlet, Map<String, String> args) throws IOException
  {
    Map<String, String> s = load("wifi");
    // the legacy servlet's supplicant file is its fixed path, the wifi servlet's the one its state names
    String staConf = servlet.equals("qnxwifi") ? LEGACY_STA_CONF : s.getOrDefault("sta.staConfigurationFile", "");
    String op = args.keySet().iterator().next();
    String v = args.get(op);
    switch (op)
    {
      case "sendSettings":
      {
        Map<String, String> root = new LinkedHashMap<>(), sta = new LinkedHashMap<>(), sap = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : s.entrySet())
        {
          String k = e.getKey();
          if (k.startsWith("sta.")) sta.put(k.substring(4), e.getValue());
          else if (k.startsWith("sap.")) sap.put(k.substring(4), e.getValue());
          else root.put(k, e.getValue());
        }
        return elem(servlet, root, elem("stationSettings", sta, "") + elem("accessPointSettings", sap, ""));
      }
      case "sendMonitorData":
        return elem(servlet, pick(s, "wifiSwitch", "wifimonState", "wifiEnabled"), "");
      case "scan":
        // No radio scan runs in this stub. Success only means the adapter is the station adapter
        // and a canned scan/<adapter>.txt file exists.
        return status(servlet, args.get("adapter").equals(s.get("sta.staAdapter")) && new File(folder, "scan/" + args.get("adapter") + ".txt").isFile());
      case "scanResults":
      {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (String line : lines("scan/" + args.get("adapter") + ".txt"))
        {
          if (line.trim().isEmpty() || line.startsWith("bssid")) continue;
          sb.append(elem("wifiNetwork", Map.of("description", line), ""));
          n++;
        }
        return elem(servlet, Map.of("wifiNetworks", String.valueOf(n)), sb.toString());
      }
      case "sendClientList":
      {
        StringBuilder sb = new StringBuilder();
        for (String line : lines("clients.txt"))
        {
          String[] t = line.trim().split("\\s+", 2);
          if (t[0].isEmpty()) continue;
          sb.append(elem("client", map("mac", t[0], "time", t.length > 1 ? t[1] : ""), ""));
        }
        return elem(servlet, Map.of(), sb.toString());
      }
      case "sendChannelList":
      {
        String cc = args.containsKey("cc") ? args.get("cc") : s.getOrDefault("countryCode", "");
        StringBuilder sb = new StringBuilder();
        for (String line : lines("channels/" + cc + ".txt"))
          if (!line.trim().isEmpty()) sb.append(elem("entry", Map.of("bandConfig", line.trim()), ""));
        return elem(servlet, Map.of("countryCode", cc), sb.toString());
      }
      case "sendCountryList":
      {
        StringBuilder sb = new StringBuilder();
        for (String[] c : countries()) sb.append(elem("country", map("code", c[0], "name", c[1]), ""));
        return elem(servlet, Map.of(), sb.toString());
      }
      case "sendCountryCode":
        return elem(servlet, Map.of("cc", s.getOrDefault("countryCode", "")), "");
      case "sendWifiSku":
        return elem(servlet, Map.of("sku", s.getOrDefault("sku", "")), "");
      case "setCountryCode":
      {
        boolean known = countries().stream().anyMatch(c -> c[0].equals(v));
        if (known) { s.put("countryCode", v); store("wifi", s); }
        return status(servlet, known);
      }
      case "wifiEnabled":
        // In this stub, enabling or disabling only rewrites wifi.properties; no adapter is started
        // or stopped.
        s.put("wifiEnabled", String.valueOf(Boolean.parseBoolean(v)));
        store("wifi", s);
        return status(servlet, true);
      case "switchMode":
      {
        int pos = parseInt(v);
        if (pos < 0 || pos >= SWITCH_STATES.length) return status(servlet, false);
        // The switch position and the wifimonState it maps to are only recorded in
        // wifi.properties; no mode change happens on a radio in this stub.
        s.put("wifiSwitch", String.valueOf(pos));
        s.put("wifimonState", SWITCH_STATES[pos]);
        store("wifi", s);
        return status(servlet, true);
      }
      case "gwswitch":
        s.put("sta.gwswitch", String.valueOf(Boolean.parseBoolean(v)));
        store("wifi", s);
        return status(servlet, true);
      case "setIpAddress":
      {
        String[] a = v.split("/");
        boolean ok = a.length == 2 && IPAddressUtil.isIpv4Address(a[0]) && parseInt(a[1]) >= 0 && parseInt(a[1]) <= 32;
        if (ok) { s.put("sap.ip_address", v); store("wifi", s); }
        return status(servlet, ok);
      }
      case "setSapTimeout":
      {
        boolean ok = parseInt(v) >= 0;
        if (ok) { s.put("sap.sap_to", v); store("wifi", s); }
        return status(servlet, ok);
      }
      case "reconfigureNetworks":
        // Success only means the supplicant file exists under fs; this stub reloads nothing.
        return status(servlet, toLocalFile(staConf).isFile());
      case "connectToNetwork":
      {
        List<String> ssids = networkSsids(staConf);
        int id = parseInt(args.get("network_id"));
        boolean ok = args.get("adapter").equals(s.get("sta.staAdapter")) && id >= 0 && id < ssids.size();
        // This stub only records wpa_state and the chosen network's ssid; unlike a device, which
        // would have its supplicant associate, nothing connects.
        if (ok) { s.put("sta.wpa_state", WPA_COMPLETED); s.put("sta.ssid", ssids.get(id)); store("wifi", s); }
        return status(servlet, ok);
      }
      case "disconnectFromNetwork":
      {
        boolean ok = args.get("adapter").equals(s.get("sta.staAdapter"));
        // Disconnecting likewise only rewrites the state file, setting the disconnected ordinal
        // and an empty ssid.
        if (ok) { s.put("sta.wpa_state", WPA_DISCONNECTED); s.put("sta.ssid", ""); store("wifi", s); }
        return status(servlet, ok);
      }
      default:
        throw new IOException("400 Bad Request: " + servlet + " " + op);
    }
  }

  private String platform(Map<String, String> args) throws IOException
  {
    if (args.containsKey("sendTcpIp"))
      return elem("tcpip", pick(load("host"), "hostName", "domain", "defaultGateway"), "");
    if (args.containsKey("getDirectory"))
    {
      String p = args.get("getDirectory").replace('\\', '/');
      if (!p.startsWith("/")) p = home() + "/" + p;
      File dir = toLocalFile(p);
      StringBuilder sb = new StringBuilder();
      File[] kids = dir.listFiles();
      if (kids != null)
        for (File k : kids)
        {
          if (k.isFile() && Boolean.parseBoolean(args.get("files"))) sb.append(elem("file", Map.of("name", k.getName()), ""));
          if (k.isDirectory() && Boolean.parseBoolean(args.get("dirs"))) sb.append(elem("dir", Map.of("name", k.getName()), ""));
        }
      return elem("directory", Map.of("path", Boolean.parseBoolean(args.get("absolute")) ? p : args.get("getDirectory")), sb.toString());
    }
    throw new IOException("400 Bad Request: platform " + args.keySet());
  }

  private String dhcpd(Map<String, String> args) throws IOException
  {
    if (!args.containsKey("sendSettings")) throw new IOException("400 Bad Request: dhcpd " + args.keySet());
    Map<String, String> d = load("dhcpd");
    StringBuilder sb = new StringBuilder();
    for (String id : d.getOrDefault("adapters", "").split(","))
    {
      if (id.trim().isEmpty()) continue;
      String a = "adapter." + id.trim() + ".";
      sb.append(elem("adapter", map("id", id.trim(), "osName", d.getOrDefault(a + "osName", id.trim()),
        "readOnly", d.getOrDefault(a + "readOnly", "false"), "ipv4Supported", d.getOrDefault(a + "ipv4Supported", "true")), ""));
    }
    return elem("dhcpd", pick(d, "serverType", "confPath"), sb.toString());
  }

  /** Writes the files of a transfer, decrypted with the transfer's key; false if one fails. */
  synchronized boolean receive(FileTransferMessage message)
  {
    log(message.getMessageString());
    try
    {
      for (FileTransferMessage.Element e : message.getElements())
      {
        File f = toLocalFile(e.path.getBody());
        // Files are written into the local fs folder rather than onto a controller. Each element
        // is decrypted with the transfer's key before it is written.
        f.getParentFile().mkdirs();
        try (InputStream in = message.getKey().decrypt(new ByteArrayInputStream(e.encrypted)))
        {
          Files.write(f.toPath(), in.readAllBytes());
        }
        log("  wrote " + e.path.getBody());
      }
      return true;
    }
    catch (IOException | RuntimeException ex)
    {
      log("  failed: " + ex);
      return false;
    }
  }

////////////////////////////////////////////////////////////////
// State
////////////////////////////////////////////////////////////////

  private String home() { return load("host").getOrDefault("home", "/home/niagara"); }

  private Map<String, String> load(String name)
  {
    Map<String, String> m = new LinkedHashMap<>();
    for (String line : lines(name + ".properties"))
    {
      int e = line.indexOf('=');
      if (line.startsWith("#") || e < 0) continue;
      m.put(line.substring(0, e).trim(), line.substring(e + 1).trim());
    }
    return m;
  }

  private void store(String name, Map<String, String> m) throws IOException
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : m.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
    Files.write(new File(folder, name + ".properties").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
  }

  private List<String> lines(String name)
  {
    File f = new File(folder, name);
    try { return f.isFile() ? Files.readAllLines(f.toPath(), StandardCharsets.UTF_8) : new ArrayList<>(); }
    catch (IOException e) { throw new IllegalStateException(e); }
  }

  private List<String[]> countries()
  {
    List<String[]> l = new ArrayList<>();
    for (String line : lines("countries.txt"))
    {
      String[] t = line.trim().split("\\s+", 2);
      if (!t[0].isEmpty()) l.add(new String[] { t[0], t.length > 1 ? t[1] : "" });
    }
    return l;
  }

  /** The ssids of the network blocks of a wpa_supplicant.conf on the host, in file order (network ids). */
  private List<String> networkSsids(String confPath) throws IOException
  {
    List<String> l = new ArrayList<>();
    File f = toLocalFile(confPath);
    if (!f.isFile()) return l;
    boolean in = false;
    for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8))
    {
      String t = line.trim();
      if (t.startsWith("network={")) { in = true; l.add(""); }
      else if (t.startsWith("}")) in = false;
      else if (in && t.startsWith("ssid=")) l.set(l.size() - 1, t.substring(5).replace("\"", ""));
    }
    return l;
  }

  private void log(String line)
  {
    try
    {
      Files.write(new File(folder, "requests.log").toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
    catch (IOException e) { throw new IllegalStateException(e); }
  }

////////////////////////////////////////////////////////////////
// XML
////////////////////////////////////////////////////////////////

  private static String status(String servlet, boolean ok) { return elem(servlet, Map.of("statusCode", ok ? "200" : "400"), ""); }

  private static String elem(String name, Map<String, String> attrs, String content)
  {
    StringBuilder sb = new StringBuilder("<").append(name);
    for (Map.Entry<String, String> a : attrs.entrySet()) sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
    return content.isEmpty() ? sb.append("/>").toString() : sb.append('>').append(content).append("</").append(name).append('>').toString();
  }

  private static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (char c : s.toCharArray())
    {
      if (c == '<') sb.append("&lt;");
      else if (c == '&') sb.append("&amp;");
      else if (c == '"') sb.append("&quot;");
      else if (c == '>') sb.append("&gt;");
      else if (c < 0x20) sb.append("&#").append((int)c).append(';');
      else sb.append(c);
    }
    return sb.toString();
  }

  private static Map<String, String> pick(Map<String, String> m, String... keys)
  {
    Map<String, String> r = new LinkedHashMap<>();
    for (String k : keys) if (m.containsKey(k)) r.put(k, m.get(k));
    return r;
  }

  private static Map<String, String> map(String... kv)
  {
    Map<String, String> r = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
    return r;
  }

  private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

  private static int parseInt(String s)
  {
    try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
  }

  /** wifimonState after a switch to each position (off, station, accessPoint, accessPointControlled). */
  private static final String[] SWITCH_STATES = { "stopped", "sta_running", "sap_running", "sap_running" };
  /** wpa_state ordinals of the supplicant states completed and disconnected. */
  private static final String WPA_COMPLETED = "9";
  private static final String WPA_DISCONNECTED = "2";
  /** The supplicant file of the legacy (qnxwifi) servlet. */
  private static final String LEGACY_STA_CONF = "/opt/niagara/platform/wifi/wpa_supplicant_ti18xx.conf";

  private final File folder;
}
