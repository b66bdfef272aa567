/*
 * Installs the web launcher policy in a child JVM, because the security manager it sets stays for
 * the rest of that JVM. The child asks the policy whether code from three jar paths under the home
 * gets AllPermission. The test creates only ext/nre.jar and points the user dir and user home
 * properties at a temp dir. It then compares the four lines the child prints.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.security.*;
import java.security.cert.Certificate;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebLauncherPolicyTest
{
  /** Runs in a JVM of its own (a security manager stays for the JVM's life): installs the policy and asks it. */
  public static void main(String[] args) throws Exception
  {
    WebLauncherPolicyUtil.initPolicy();
    File home = new File(System.getProperty("user.dir"));
    System.out.println("securityManager=" + (System.getSecurityManager() != null));
    System.out.println("nre=" + implies(new File(home, "ext/nre.jar")));
    System.out.println("bcprov=" + implies(new File(home, "ext/bcstd/bcprov-jdk18on-1.83.jar")));
    System.out.println("other=" + implies(new File(home, "ext/other.jar")));
  }

  private static boolean implies(File f) throws Exception
  {
    // The domain has no certificates and no permissions of its own, so the answer to implies comes
    // from the installed policy.
    ProtectionDomain d = new ProtectionDomain(new CodeSource(f.toURI().toURL(), (Certificate[])null), null);
    return Policy.getPolicy().implies(d, new AllPermission());
  }

  @Test
  void initPolicyGrantsTheBundledJarsAllPermissions(@TempDir Path home) throws Exception
  {
    Files.createDirectories(home.resolve("ext"));
    Files.write(home.resolve("ext/nre.jar"), new byte[0]);
    // The child's classpath is the compiled main and test classes, so it runs this class's main
    // against the policy code.
    String cp = Paths.get("target/classes").toAbsolutePath() + File.pathSeparator + Paths.get("target/test-classes").toAbsolutePath();
    // stderr is discarded, so stdout holds only the four lines main prints.
    Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
      "-cp", cp, "-Duser.dir=" + home, "-Dniagara.user.home=" + home, "WebLauncherPolicyTest")
      .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(0, p.waitFor(), out);
    // The bcprov jar is granted even though its file is never created, while other.jar is not.
    assertEquals("securityManager=true\nnre=true\nbcprov=true\nother=false\n", out);
  }
}
