/*
 * Writes four files under a temporary station home and runs the px media migrator on them two
 * ways. From the command line, with skip on validation error and identities kept, it rewrites a.px
 * to the target media with its widget names intact. It leaves b.px, c.px and notes.txt as they
 * were. Called directly in dry run mode with abort, it fails with a validation error that names
 * the fe widget, and a.px is left unchanged.
 */
package com.tridium.workbench.px;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.concurrent.ExecutionException;
import javax.baja.naming.BOrd;
import javax.baja.util.BTypeSpec;
import javax.baja.util.CannotValidateException;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class PxFileMediaMigratorTest
{
  @TempDir Path home;
  String a, b, c;

  @BeforeEach
  void files() throws Exception
  {
    // Points the station home at the temp dir so that file:^px names the px folder created next.
    System.setProperty("station.home", home.toString());
    Files.createDirectories(home.resolve("px/sub"));
    a = "<px media=\"bajaui:WbPxMedia\"><content><w t=\"bajaui:BorderPane\" n=\"root\"><w t=\"bajaui:Label\" n=\"title\"/></w></content></px>";
    // Holds a workbench field editor widget named fe, the widget that fails validation in both
    // tests.
    b = "<px media=\"bajaui:WbPxMedia\"><content><w t=\"bajaui:BorderPane\"><w t=\"workbench:StringFE\" n=\"fe\"/></w></content></px>";
    // Already in the target media, so the migrator must leave it as written.
    c = "<px media=\"uxBuilder:UxMedia\"><content><w t=\"bajaui:Label\"/></content></px>";
    Files.writeString(home.resolve("px/a.px"), a);
    Files.writeString(home.resolve("px/sub/b.px"), b);
    Files.writeString(home.resolve("px/c.px"), c);
    // Same content as a.px, but its name does not match the \.px$ pattern, so it must stay
    // untouched.
    Files.writeString(home.resolve("px/notes.txt"), a);
  }

  @Test
  void commandLineMigratesValidFilesAndSkipsTheRest() throws Exception
  {
    PxFileMediaMigrator.main("--on-validation-error=skip", "--preserve-identities", "file:^px", "\\.px$");
    Path out = home.resolve("px/a.px");
    // The rewrite can land after main returns, so a.px is polled up to 50 times at 100 ms (about 5
    // s) until its text changes.
    for (int i = 0; i < 50 && Files.readString(out).equals(a); i++) Thread.sleep(100);
    String migrated = Files.readString(out);
    assertTrue(migrated.contains("media=\"uxBuilder:UxMedia\""), migrated);
    assertTrue(migrated.contains("<w t=\"bajaui:Label\" n=\"title\""), migrated);
    // A further wait before checking that the skipped files still hold their original text.
    Thread.sleep(300);
    assertEquals(b, Files.readString(home.resolve("px/sub/b.px")));
    assertEquals(c, Files.readString(home.resolve("px/c.px")));
    assertEquals(a, Files.readString(home.resolve("px/notes.txt")));
  }

  @Test
  void dryRunWritesNothingAndAbortStopsAtTheInvalidFile()
  {
    PxFileMediaMigrator m = PxFileMediaMigrator.make(BTypeSpec.make("uxBuilder:UxMedia"), true, BOnMediaMigrationError.abort);
    // get() on the returned future wraps the abort failure in an ExecutionException, whose cause
    // is the validation error.
    ExecutionException e = assertThrows(ExecutionException.class, () -> PxFileMediaMigrator.migrateToMedia(m, BOrd.make("file:^px"), "\\.px$", null).get());
    assertInstanceOf(CannotValidateException.class, e.getCause());
    assertTrue(e.getCause().getMessage().contains("/fe:"), e.getCause().getMessage());
    assertDoesNotThrow(() -> assertEquals(a, Files.readString(home.resolve("px/a.px"))));
  }
}
