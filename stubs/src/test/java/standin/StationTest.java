/*
 * The tests share one station, booted once from a copy of config.bog in a static temp home, so
 * later tests see earlier edits. Each run call uses a fresh Console whose output goes to a byte
 * buffer and is returned as a string.
 */
package standin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import javax.baja.sys.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Boots a copy of the demo station and drives it through the console. */
public class StationTest
{
  @TempDir static Path home;

  @BeforeAll static void boot() throws Exception
  {
    Files.copy(Paths.get("stubs/station/config.bog"), home.resolve("config.bog"));
    Station.boot(home.toFile());
  }

  @AfterAll static void stop() { Station.shutdown(); }

  static String run(String... lines)
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    Console c = new Console(new PrintStream(b, true));
    for (String l : lines) c.run(l);
    return b.toString();
  }

  @Test void consoleEditsAndSavesTheStation() throws Exception
  {
    String out = run("add /Drivers pol bacnet:BacnetTuningPolicy", "set /Drivers/pol useCov true", "remove /Drivers/missing", "save");
    assertTrue(out.contains("useCov = true"), out);
    assertTrue(out.contains("error: "), out);
    String bog = new String(Files.readAllBytes(home.resolve("config.bog")));
    assertTrue(bog.contains("<p n=\"useCov\" v=\"true\"/>"), bog);
    BStation again = (BStation)new javax.baja.io.ValueDocDecoder(home.resolve("config.bog").toFile()).decodeDocument();
    assertEquals(BBoolean.TRUE, ((BComponent)((BComponent)again.get("Drivers")).get("pol")).get("useCov"));
  }

  @Test void callConvertsArgumentsAndResolvesOrds()
  {
    String out = run("call com.rennovio.jciSupport.BJciMakeTuningPolicies makePolicy 5",
                     "call com.rennovio.jciSupport.ReflectUtils hasProperty station:|slot:/Services writeOnStart");
    assertTrue(out.contains("maxWriteTime=60000, writeOnStart=true"), out);
    assertTrue(out.contains("-> false"), out);
  }

  @Test void callRunsAMethodOfTheTargetAnOrdNamesAndPrintsTables()
  {
    String out = run("add /Services/TagDictionaryService p tagdictionary:DataPolicy",
                     "call /Services/TagDictionaryService setDataPolicyForTag hs:temp /Services/TagDictionaryService/p",
                     "call javax.baja.tagdictionary.data.BDataPolicy getDataPolicyForTag /Drivers hs:temp",
                     "add /Services/WifiPlatformService nets platWifi:WifiNetworkVector",
                     "call /Services/WifiPlatformService/nets sync \"00:11:22:33:44:55\t2437\t-60\t[WPA2-PSK-CCMP][ESS]\tHome\"",
                     "call com.tridium.platwifi.BSupplicantNetBlock make /Services/WifiPlatformService/nets/Home",
                     "get \"station:|bql:select name from platWifi:WifiNetwork\"");
    assertTrue(out.contains("-> Optional[p]"), out);
    assertTrue(out.contains("{ssid=Home, proto=RSN, key_mgmt=WPA-PSK"), out);
    assertTrue(out.contains("(1 rows)\n  | name\n  | Home"), out);
  }
}
